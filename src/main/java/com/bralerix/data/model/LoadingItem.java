package com.bralerix.data.model;

/**
 * The row shown at the end of a list while its next page loads.
 */
public final class LoadingItem implements Item {
}
