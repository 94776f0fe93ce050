/*
 * Wraps a ListAdapter and interleaves ad rows with its items. g holds the ad rows' positions in
 * the combined list in ascending order. getItemPosition maps a combined position to the wrapped
 * position, or to -1 for an ad, and the adapter methods delegate through it. The wrapped adapter's
 * change callbacks are forwarded to notifyDataSetChanged, which adds ad positions when the item
 * count grows and trims them from the end when it shrinks. Ad views are built lazily in getView,
 * laid out by createAdView with either a default row or a caller-supplied layout, and cached per
 * position in h_2.
 */
package com.appbrain.a;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.appbrain.AdListAdapter;
import com.appbrain.AppBrainBanner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class d extends BaseAdapter implements AdListAdapter, com.appbrain.d.a {
    final Context e;
    /**
     * Ad positions in the combined list. They are only ever appended, with increasing values, so
     * the list stays sorted, and getItemPosition relies on that.
     */
    private final List g = new ArrayList();
    // Keeps only the most recently created ad views
    private final LinkedHashMap h_2 = new LinkedHashMap() {
        // Runs after each put: the ninth entry evicts the first inserted one, and getView rebuilds
        // an evicted position's view the next time it is asked for.
        protected final boolean removeEldestEntry(Map.Entry entry) {
            return d.this.h_2.size() > 8;
        }
    };
    /**
     * Factory for caller-supplied ad layouts, and the view ids of the icon (j), title (k) and
     * description (l) inside them; when i is null, the default row is used.
     */
    AdListAdapter.a i;
    int j;
    int k;
    int l;
    private final ListAdapter f;
    /**
     * Used by notifyDataSetChanged: a_4 is the minimum gap between ads in rows, b is the gap that
     * always allows a new ad, c_3 is the time in milliseconds that must pass before a gap just
     * above a_4 allows one, and d_3 is the chance that a new item is skipped as a candidate.
     */
    private final int a_4;
    private final int b;
    private final long c_3;
    private final double d_3;
    /**
     * m_2 is the wrapped item count seen by the last notifyDataSetChanged; n is the time of the
     * last ad insertion.
     */
    private int m_2;
    private long n;
    private Runnable o;
    Runnable p;

    d(Context context, ListAdapter listAdapter) {
        this.e = context;
        this.f = listAdapter;
        m config = m.a();
        this.a_4 = config.a("lstadsmn", 10);
        this.b = config.a("lstadsmx", 40);
        // Seconds to milliseconds, for example 120 becomes 120000.
        this.c_3 = config.a("lstadstm", 120) * 1000L;
        this.d_3 = config.a("lstadsrn", 0.75);
        u.a().a(context, com.appbrain.f.c.h.IN_STREAM_AD, null, null, true);
        // Called before the observer is registered, with m_2 still 0, so ads are placed among the
        // items the wrapped adapter already has.
        notifyDataSetChanged();
        listAdapter.registerDataSetObserver(new DataSetObserver() {
            public final void onChanged() {
                d.this.notifyDataSetChanged();
            }

            public final void onInvalidated() {
                d.this.notifyDataSetInvalidated();
            }
        });
    }

    // Builds the view of one ad: the default icon/title/description row, or the caller's layout
    private static View createAdView(d adapter, String title, String description, String iconUrl, View.OnClickListener listener) {
        View view;
        // Default row: an icon on the left, then a bold 14sp title over a 12sp description, with a
        // pressed-state background made from the title colour at alpha 64.
        if (adapter.i == null) {
            int spacing = cmn.m.b(8.0F);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(cmn.m.b(40.0F), cmn.m.b(40.0F));
            iconParams.rightMargin = spacing;
            ImageView iconView = new ImageView(adapter.e);
            iconView.setLayoutParams(iconParams);
            cmn.s.b(iconView, iconUrl);
            TextView titleView = new TextView(adapter.e);
            titleView.setText(title);
            titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
            titleView.setTextSize(14.0F);
            TextView descriptionView = new TextView(adapter.e);
            descriptionView.setText(description);
            descriptionView.setTextSize(12.0F);
            LinearLayout textLayout = new LinearLayout(adapter.e);
            textLayout.setOrientation(LinearLayout.VERTICAL);
            textLayout.addView(titleView);
            textLayout.addView(descriptionView);
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_pressed},
                    new ColorDrawable(titleView.getTextColors().withAlpha(64).getDefaultColor()));
            LinearLayout rowLayout = new LinearLayout(adapter.e);
            view = rowLayout;
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setGravity(Gravity.CENTER_VERTICAL);
            rowLayout.setPadding(spacing, spacing, spacing, spacing);
            rowLayout.addView(iconView);
            rowLayout.addView(textLayout);
            rowLayout.setOnClickListener(listener);
            cmn.a.a().a(view, background);
        } else {
            // Caller layout: an icon left at WRAP_CONTENT gets the same fixed size as the default
            // icon. If the title and description ids are equal, both texts go into one view
            // separated by a blank line; a description id of 0 leaves the description out.
            view = adapter.i.a();
            view.setOnClickListener(listener);
            ImageView iconView = (ImageView) view.findViewById(adapter.j);
            ViewGroup.LayoutParams iconParams = iconView.getLayoutParams();
            if (iconParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                iconParams.width = cmn.m.b(40.0F);
            }
            if (iconParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                iconParams.height = cmn.m.b(40.0F);
            }
            iconView.setVisibility(View.VISIBLE);
            cmn.s.b(iconView, iconUrl);
            TextView titleView = (TextView) view.findViewById(adapter.k);
            titleView.setVisibility(View.VISIBLE);
            if (adapter.k == adapter.l) {
                titleView.setText(title + "\n\n" + description);
            } else {
                titleView.setText(title);
                if (adapter.l != 0) {
                    TextView descriptionView = (TextView) view.findViewById(adapter.l);
                    descriptionView.setVisibility(View.VISIBLE);
                    descriptionView.setText(description);
                }
            }
        }
        return view;
    }

    /**
     * Turns a layout resource into a factory that inflates it for each new ad; a layout id of 0 is
     * rejected.
     */
    public final void a(final int layoutId, int iconId, int titleId, int descriptionId) {
        if (layoutId != 0) {
            a(new AdListAdapter.a() {
                public final View a() {
                    return LayoutInflater.from(d.this.e).inflate(layoutId, null);
                }
            }, iconId, titleId, descriptionId);
            return;
        }
        throw new IllegalArgumentException("Layout ID is missing");
    }

    public final void a(AdListAdapter.a viewFactory, int iconId, int titleId, int descriptionId) {
        // The fields are assigned before validation, so a thrown exception still leaves the new
        // factory and ids in place.
        this.i = viewFactory;
        this.j = iconId;
        this.k = titleId;
        this.l = descriptionId;
        // iconId and titleId must be non-zero. Unless cmn.h.b accepts the package name,
        // descriptionId must also be non-zero and differ from titleId.
        if (iconId != 0) {
            if (titleId == 0) {
                throw new IllegalArgumentException("Layout view ID titleId is missing");
            } else if (cmn.h.b(this.e.getPackageName())) {
            } else {
                if (descriptionId == 0) {
                    throw new IllegalArgumentException("Layout view ID descriptionId is missing");
                } else if (titleId == descriptionId) {
                    throw new IllegalArgumentException("Layout view ID titleId and descriptionId are not unique.");
                }
            }
        } else {
            throw new IllegalArgumentException("Layout view ID iconId is missing");
        }
    }

    public final int getCount() {
        return this.f.getCount() + this.g.size();
    }

    public final Object getItem(int i) {
        int itemPosition = getItemPosition(i);
        return itemPosition == -1 ? null : this.f.getItem(itemPosition);
    }

    public final long getItemId(int i) {
        int itemPosition = getItemPosition(i);
        if (itemPosition == -1) {
            return -1;
        }
        return this.f.getItemId(itemPosition);
    }

    /**
     * Counts the ads before i, stopping at the first ad past it. With g=[3,10]: i=3 is an ad and
     * gives -1, i=5 maps to 4, and i=12 maps to 10.
     */
    public final int getItemPosition(int i) {
        int adsBefore = 0;
        for (Integer adPosition : (List<Integer>) this.g) {
            int value = adPosition.intValue();
            if (value == i) {
                return -1;
            }
            if (value > i) {
                break;
            }
            adsBefore++;
        }
        return i - adsBefore;
    }

    public final int getItemViewType(int i) {
        int itemPosition = getItemPosition(i);
        // -1 equals Adapter.IGNORE_ITEM_VIEW_TYPE, so the list does not recycle ad rows into item
        // views or hand item views to ads.
        return itemPosition == -1 ? -1 : this.f.getItemViewType(itemPosition);
    }

    public final View getView(int i, View view, ViewGroup viewGroup) {
        View itemView;
        int itemPosition = getItemPosition(i);
        if (itemPosition == -1) {
            // The recycled view is ignored for ads; the cached frame for this position is returned
            // instead, so scrolling does not create a new banner each time.
            Integer key = Integer.valueOf(i);
            itemView = (View) this.h_2.get(key);
            if (itemView == null) {
                AppBrainBanner banner = x.a(this.e, new y() {
                    public final View a(String title, String description, String iconUrl, View.OnClickListener listener) {
                        return createAdView(d.this, title, description, iconUrl, listener);
                    }
                });
                FrameLayout frameLayout = new FrameLayout(this.e);
                itemView = frameLayout;
                frameLayout.addView(banner);
                this.h_2.put(key, itemView);
            }
        } else {
            itemView = this.f.getView(itemPosition, view, viewGroup);
        }
        return itemView;
    }

    public final int getViewTypeCount() {
        // Only the wrapped adapter's types are counted, because ad rows use the ignored type.
        return this.f.getViewTypeCount();
    }

    public final ListAdapter getWrappedAdapter() {
        return this.f;
    }

    public final boolean isEnabled(int i) {
        int itemPosition = getItemPosition(i);
        // Ad rows report themselves as disabled, so the list treats them as not selectable.
        return itemPosition == -1 ? false : this.f.isEnabled(itemPosition);
    }

    public final void notifyDataSetChanged() {
        int count = this.f.getCount();
        // Shrink case: ads are dropped from the end while lastAdPosition minus the ad count is at
        // least the new count. With g=[3,10] and the count falling to 5: 10-2=8 removes the ad at
        // 10, then 3-1=2 stops.
        if (count < this.m_2) {
            while (this.g.size() > 0) {
                int size = this.g.size();
                int lastAdPosition = ((Integer) this.g.get(size - 1)).intValue();
                if (lastAdPosition - size >= count) {
                    this.g.remove(size - 1);
                    this.h_2.remove(Integer.valueOf(lastAdPosition));
                } else {
                    break;
                }
            }
        } else if (count > this.m_2) {
            for (int i = this.m_2; i < count; i++) {
                // Growth case: each newly added item is skipped when the random draw falls below
                // d_3, so with 0.75 about a quarter of the new items become candidates.
                if (!(this.d_3 > Math.random())) {
                    int adCount = this.g.size();
                    int adPosition = i + adCount;
                    int previousAdPosition = adCount == 0 ? -1 : ((Integer) this.g.get(adCount - 1)).intValue();
                    int gap = adPosition - previousAdPosition;
                    long currentTimeMillis = System.currentTimeMillis();
                    // The gap is measured from the previous ad, or from -1 when there is none.
                    // With no ads, i=11 and a_4=10, the gap is 12; n starts at 0, so the time test
                    // passes and the ad goes at 11.
                    if (gap > this.b || (gap > this.a_4 && currentTimeMillis > this.n + this.c_3)) {
                        this.n = currentTimeMillis;
                        if (this.o != null) {
                            this.o.run();
                        }
                        this.g.add(Integer.valueOf(adPosition));
                    }
                }
            }
        }
        // Storing the count limits the next growth pass to items added after this call.
        this.m_2 = count;
        super.notifyDataSetChanged();
    }

    public final void notifyDataSetInvalidated() {
        // All ads and cached views are dropped, but m_2 is kept, so later growth adds ads only
        // after the previous count.
        this.g.clear();
        this.h_2.clear();
        super.notifyDataSetInvalidated();
    }
}
