package com.bralerix.data.model;

/**
 * One row of a mixed list; its class picks the row's layout.
 */
public interface Item {
}
