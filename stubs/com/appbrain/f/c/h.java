package com.appbrain.f.c;

/**
 * Stand-in for the ad SDK's ad placement types; d names only IN_STREAM_AD.
 */
public enum h {
    IN_STREAM_AD
}
