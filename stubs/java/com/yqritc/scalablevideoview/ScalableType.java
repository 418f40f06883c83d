package com.yqritc.scalablevideoview;

/** Stand-in for the scale type of a video library that is not served here; only FIT_XY is used. */
public enum ScalableType {
    FIT_XY
}
