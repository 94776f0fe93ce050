package com.appbrain.a;

/**
 * Stand-in for the ad SDK's settings. Nothing is stored here, so each lookup gives the default
 * passed in.
 */
public final class m {
    private static final m INSTANCE = new m();

    public static m a() {
        return INSTANCE;
    }

    /** The stored int value of a key, or else the default; none is stored. */
    public int a(String key, int defaultValue) {
        return defaultValue;
    }

    /** The stored double value of a key, or else the default; none is stored. */
    public double a(String key, double defaultValue) {
        return defaultValue;
    }
}
