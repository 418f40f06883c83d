package lj;

/** Stand-in for the scale type of a video library that is not served here; only FIT_XY is used. */
public enum a_2 {
    FIT_XY
}
