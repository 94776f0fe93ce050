/*
 * Robolectric tests of d wrapped around an ArrayAdapter: they expect ad rows interleaved at spaced
 * positions, marked by getItemPosition returning -1, with every other row mapping back to the
 * wrapped row in order. Further tests build an ad row's view, fill a caller's layout through
 * AdListAdapter.a, reject bad layout ids with set messages, and follow the wrapped adapter
 * shrinking and being invalidated.
 */
package com.appbrain.a;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.appbrain.AdListAdapter;
import com.appbrain.AppBrainBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdListAdapterTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final ArrayAdapter<String> rows = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
	/**
	 * The ListView serves only as the parent passed to getView.
	 */
	private final ViewGroup parent = new ListView(context);

	/**
	 * Rows are added to the ArrayAdapter before it is wrapped.
	 */
	private d wrap(int count) {
		for (int i = 0; i < count; i++) rows.add("row " + i);
		return new d(context, rows);
	}

	private static List<Integer> adPositions(d ads) {
		List<Integer> positions = new ArrayList<>();
		// A position whose getItemPosition is -1 is counted as an ad.
		for (int i = 0; i < ads.getCount(); i++) if (ads.getItemPosition(i) == -1) positions.add(i);
		return positions;
	}

	@Test
	public void adsArePlacedInALongListAndEveryRowMapsBackInOrder() {
		d ads = wrap(300);
		List<Integer> positions = adPositions(ads);
		assertFalse(positions.isEmpty());
		// The wrapped count is the 300 rows plus one per ad.
		assertEquals(300 + positions.size(), ads.getCount());
		// The first ad needs a gap above 10; the next ones come within 120 s, so need a gap above 40.
		assertTrue(positions.get(0) >= 10);
		for (int k = 1; k < positions.size(); k++) assertTrue(positions.get(k) - positions.get(k - 1) > 40);
		// wrapped counts plain rows seen so far; each must be the wrapped adapter's row of that
		// index, with that index as its id.
		int wrapped = 0;
		for (int i = 0; i < ads.getCount(); i++) {
			if (positions.contains(i)) {
				assertNull(ads.getItem(i));
				assertEquals(-1, ads.getItemId(i));
				assertEquals(-1, ads.getItemViewType(i));
				assertFalse(ads.isEnabled(i));
			} else {
				assertEquals("row " + wrapped, ads.getItem(i));
				assertEquals(wrapped, ads.getItemId(i));
				assertTrue(ads.isEnabled(i));
				wrapped++;
			}
		}
		assertEquals(300, wrapped);
	}

	@Test
	public void anAdRowIsBuiltFromTheDefaultRowAndReused() {
		d ads = wrap(300);
		int position = adPositions(ads).get(0);
		View view = ads.getView(position, null, parent);
		// Expected nesting: a FrameLayout holding an AppBrainBanner whose first child is a
		// horizontal row of an icon and a column of title and description.
		AppBrainBanner banner = (AppBrainBanner) ((FrameLayout) view).getChildAt(0);
		LinearLayout row = (LinearLayout) banner.getChildAt(0);
		assertEquals(LinearLayout.HORIZONTAL, row.getOrientation());
		assertTrue(row.getChildAt(0) instanceof ImageView);
		LinearLayout texts = (LinearLayout) row.getChildAt(1);
		assertEquals("Stand-in ad", ((TextView) texts.getChildAt(0)).getText().toString());
		assertEquals("No ad service is connected.", ((TextView) texts.getChildAt(1)).getText().toString());
		assertTrue(row.hasOnClickListeners());
		// A second call for the same ad position with no convertView must return the very same
		// view.
		assertSame(view, ads.getView(position, null, parent));
		// Plain positions come from the ArrayAdapter's simple_list_item_1 TextView.
		assertEquals("row 0", ((TextView) ads.getView(0, null, parent)).getText().toString());
	}

	@Test
	public void aCallersLayoutIsFilledIn() {
		d ads = wrap(300);
		// The caller's icon and texts start GONE; the test expects them shown and filled, with the
		// icon's width set to 40 dp through cmn.m.b while its height of 20 is kept.
		ads.a(new AdListAdapter.a() {
			public View a() {
				LinearLayout layout = new LinearLayout(context);
				ImageView icon = new ImageView(context);
				icon.setId(1);
				icon.setVisibility(View.GONE);
				layout.addView(icon, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 20));
				for (int id = 2; id <= 3; id++) {
					TextView text = new TextView(context);
					text.setId(id);
					text.setVisibility(View.GONE);
					layout.addView(text);
				}
				return layout;
			}
		}, 1, 2, 3);
		View view = ads.getView(adPositions(ads).get(0), null, parent);
		View layout = ((AppBrainBanner) ((FrameLayout) view).getChildAt(0)).getChildAt(0);
		ImageView icon = layout.findViewById(1);
		assertEquals(View.VISIBLE, icon.getVisibility());
		assertEquals(cmn.m.b(40), icon.getLayoutParams().width);
		assertEquals(20, icon.getLayoutParams().height);
		TextView title = layout.findViewById(2), description = layout.findViewById(3);
		assertEquals("Stand-in ad", title.getText().toString());
		assertEquals(View.VISIBLE, description.getVisibility());
		assertEquals("No ad service is connected.", description.getText().toString());
		assertTrue(layout.hasOnClickListeners());
	}

	@Test
	public void rejectedLayoutIdsSayWhatIsWrong() {
		d ads = wrap(5);
		AdListAdapter.a factory = () -> new LinearLayout(context);
		// An id of 0 is reported missing, checked in the order icon, title, description; equal
		// title and description ids are reported as not unique.
		int[][] ids = {{0, 2, 3}, {1, 0, 3}, {1, 2, 0}, {1, 2, 2}};
		String[] messages = {"Layout view ID iconId is missing", "Layout view ID titleId is missing",
				"Layout view ID descriptionId is missing", "Layout view ID titleId and descriptionId are not unique."};
		for (int k = 0; k < ids.length; k++) {
			try {
				ads.a(factory, ids[k][0], ids[k][1], ids[k][2]);
				fail(messages[k]);
			} catch (IllegalArgumentException e) {
				assertEquals(messages[k], e.getMessage());
			}
		}
		try {
			// The first argument of this overload is the layout id, here 0.
			ads.a(0, 1, 2, 3);
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("Layout ID is missing", e.getMessage());
		}
	}

	@Test
	public void aShrinkDropsTrailingAdsAndInvalidateClearsThem() {
		d ads = wrap(300);
		List<Integer> expected = adPositions(ads);
		// Removals send no notice one by one; a single notifyDataSetChanged follows.
		rows.setNotifyOnChange(false);
		while (rows.getCount() > 100) rows.remove(rows.getItem(rows.getCount() - 1));
		rows.notifyDataSetChanged();
		// Drops expected ads with more than 100 rows before them: with ads at 50 and 141, the
		// second has 140 rows before it (141 minus 2 is 139, at least 100) and goes, the first
		// stays.
		while (!expected.isEmpty() && expected.get(expected.size() - 1) - expected.size() >= 100)
			expected.remove(expected.size() - 1);
		assertEquals(expected, adPositions(ads));
		assertEquals(100 + expected.size(), ads.getCount());

		// After invalidation the count is just the 100 rows, and no ads come back on the next
		// change.
		rows.notifyDataSetInvalidated();
		assertEquals(100, ads.getCount());
		rows.notifyDataSetChanged();
		assertTrue(adPositions(ads).isEmpty());
	}
}
