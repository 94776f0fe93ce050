package com.appbrain.a;

import android.content.Context;
import android.view.View;

import com.appbrain.AppBrainBanner;

/**
 * Stand-in for the ad SDK's banner maker. No ad service is rebuilt: the banner holds the view that
 * the factory makes for one stand-in ad, whose click does nothing.
 */
public final class x {
    private x() {
    }

    public static AppBrainBanner a(Context context, y factory) {
        AppBrainBanner banner = new AppBrainBanner(context);
        banner.addView(factory.a("Stand-in ad", "No ad service is connected.", null, new View.OnClickListener() {
            public void onClick(View view) {
            }
        }));
        return banner;
    }
}
