package com.appbrain;

import android.view.View;
import android.widget.ListAdapter;

/**
 * Stand-in for the ad SDK's list adapter interface: the public methods of com.appbrain.a.d beyond
 * BaseAdapter's. No ad service is rebuilt.
 */
public interface AdListAdapter extends ListAdapter {

    /** Makes the view of one ad row from the caller's layout. */
    interface a {
        View a();
    }

    void a(int layoutId, int iconId, int titleId, int descriptionId);

    void a(a viewFactory, int iconId, int titleId, int descriptionId);

    int getItemPosition(int position);

    ListAdapter getWrappedAdapter();
}
