/*
 * Drives PullToRefreshListView with synthetic touch sequences over a two-row list. events records
 * each state handed to the g listener and each refresh callback, so the tests compare exact order.
 */
package com.sy.life.widget.handmark.pulltorefresh.library;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewTest {
	private PullToRefreshListView list;
	private final StringBuilder events = new StringBuilder();

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		list = new PullToRefreshListView(activity);
		activity.setContentView(list);
		list.a(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] { "a", "b" }));
		list.a(new OnRefreshListener() {
			public void a(PullToRefreshBase refreshView) { events.append("refresh;"); }
		});
		list.a(new g() {
			public void a(m state) { events.append(state).append(';'); }
		});
	}

	/**
	 * Sends one down, three moves and an up, 1 ms apart at x 50; the y values run 10, 40, then 10
	 * plus half the distance, then 10 plus the distance twice, so with a header of 100 they are
	 * 10, 40, 60, 110, 110.
	 */
	private void pull(float distance) {
		long t = SystemClock.uptimeMillis();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
				MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		float[] ys = { 10, 40, 10 + distance / 2, 10 + distance, 10 + distance };
		for (int i = 0; i < actions.length; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i, actions[i], 50, ys[i], 0));
		}
	}

	@Test
	public void pullBeyondHeaderRefreshesAndShortPullDoesNot() {
		// A pull of exactly one header height only reaches PULL_TO_REFRESH and resets on release;
		// twice the height plus 10 reaches RELEASE_TO_REFRESH and refreshes, with the header held
		// at full height until B is called, after which it must be 0.
		pull(list.headerHeight);
		assertEquals("PULL_TO_REFRESH;RESET;", events.toString());
		events.setLength(0);
		pull(list.headerHeight * 2 + 10);
		assertEquals("PULL_TO_REFRESH;RELEASE_TO_REFRESH;REFRESHING;refresh;", events.toString());
		assertEquals(list.headerHeight, list.header.getLayoutParams().height);
		list.B();
		assertEquals(0, list.header.getLayoutParams().height);
	}

	@Test
	public void disabledListDoesNotPull() {
		// With e.DISABLED set, even a pull of three header heights must record nothing.
		list.a(e.DISABLED);
		pull(list.headerHeight * 3);
		assertEquals("", events.toString());
	}

	@Test
	public void loadingRowShowsOnceUntilComplete() {
		// The repeated call must leave exactly one footer on the list from j; after B the footer
		// count is 0 and the list is still visible.
		list.A();
		list.A();
		assertEquals(1, list.j().getFooterViewsCount());
		list.B();
		assertEquals(0, list.j().getFooterViewsCount());
		assertEquals(View.VISIBLE, list.j().getVisibility());
	}
}
