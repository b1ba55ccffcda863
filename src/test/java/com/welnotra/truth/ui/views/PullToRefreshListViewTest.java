/*
 * Drives a PullToRefreshListView in a Robolectric activity with hand-built touch events, and after
 * each step checks its state field and its header label together. touch() feeds one event to
 * onTouchEvent, and pull() chains a down, a move and an up into one gesture. settle() runs the
 * main looper a second ahead, so work posted after a gesture finishes before the next one starts.
 */
package com.welnotra.truth.ui.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welnotra.truth.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewTest {
	/**
	 * Only y varies between events, and it is measured from the down at y 0; calling onTouchEvent
	 * directly skips dispatch and interception.
	 */
	private static void touch(PullToRefreshListView list, int action, float y) {
		list.onTouchEvent(MotionEvent.obtain(0, 0, action, 0, y, 0));
	}

	public static void pull(PullToRefreshListView list, float y) {
		touch(list, MotionEvent.ACTION_DOWN, 0);
		touch(list, MotionEvent.ACTION_MOVE, y);
		touch(list, MotionEvent.ACTION_UP, y);
	}

	private static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private static void assertState(PullToRefreshListView list, RefreshState state, int label) {
		assertEquals(state, list.state);
		assertEquals(list.getContext().getString(label), ((TextView) list.header.findViewById(R.id.ptr_id_text)).getText().toString());
	}

	/** Pull past the header turns to release and back to pull; only a release in release refreshes; onRefreshComplete resets. */
	@Test
	public void pullReleaseRefreshAndReset() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PullToRefreshListView list = new PullToRefreshListView(activity);
		list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] {"a"}));
		activity.setContentView(list);
		// Runs the main looper's pending tasks, such as the layout after setContentView, before
		// the first pull.
		shadowOf(Looper.getMainLooper()).idle();
		pull(list, 300);
		assertState(list, RefreshState.PULL_TO_REFRESH, R.string.ptr_pull_to_refresh);
		settle();

		// A one-element array lets the lambda count calls, since a lambda can only capture
		// effectively final locals.
		int[] refreshes = new int[1];
		list.setOnRefreshListener(() -> refreshes[0]++);
		touch(list, MotionEvent.ACTION_DOWN, 0);
		touch(list, MotionEvent.ACTION_MOVE, 300);
		assertState(list, RefreshState.RELEASE_TO_REFRESH, R.string.ptr_release_to_refresh);
		touch(list, MotionEvent.ACTION_MOVE, 10);
		assertState(list, RefreshState.PULL_TO_REFRESH, R.string.ptr_pull_to_refresh);
		touch(list, MotionEvent.ACTION_UP, 10);
		settle();
		assertEquals(0, refreshes[0]);

		pull(list, 300);
		// REFRESHING and the count of 1 are checked before settle(), so the listener runs inside
		// the up event itself.
		assertState(list, RefreshState.REFRESHING, R.string.ptr_refreshing);
		assertEquals(1, refreshes[0]);
		settle();
		list.onRefreshComplete();
		settle();
		assertState(list, RefreshState.PULL_TO_REFRESH, R.string.ptr_pull_to_refresh);
	}
}
