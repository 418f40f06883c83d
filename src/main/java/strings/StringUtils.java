/*
 * Null and zero-length text count as empty; a lone space does not.
 */
package strings;

public final class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    private StringUtils() {
    }
}
