package com.appbrain.a;

import android.content.Context;

import com.appbrain.f.c.h;

/**
 * Stand-in for the ad SDK's placement reporting: it is told that a placement was made and sends
 * nothing anywhere. No ad service is rebuilt.
 */
public final class u {
    private static final u INSTANCE = new u();

    public static u a() {
        return INSTANCE;
    }

    public void a(Context context, h type, String placement, String extra, boolean inStream) {
    }
}
