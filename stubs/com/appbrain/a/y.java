package com.appbrain.a;

import android.view.View;

/**
 * Stand-in for the ad SDK's view factory: makes the view of one ad from its title, description,
 * icon address and click listener.
 */
public interface y {
    View a(String title, String description, String iconUrl, View.OnClickListener listener);
}
