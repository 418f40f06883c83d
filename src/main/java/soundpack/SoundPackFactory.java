package soundpack;

import java.io.File;

/** Makes the sound pack of a theme's sound, a sound file; null when there is no such file. */
public final class SoundPackFactory {

    public static SoundPack create(String sound) {
        return new File(sound).isFile() ? new SoundPack(sound) : null;
    }

    private SoundPackFactory() {
    }
}
