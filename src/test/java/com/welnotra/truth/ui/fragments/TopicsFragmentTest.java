/*
 * Walks the topics list through one session against the stub server: first load, paging to the
 * end, opening a topic, asking while logged out and then logged in, and pull-to-refresh. setUp
 * gives the session a device whose brand and model are "robolectric" before the fragment is
 * hosted. send() puts one request on the session's shared RequestQueue and waits for its success
 * callback to set the done flag.
 */
package com.welnotra.truth.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welnotra.truth.R;
import com.welnotra.truth.SessionManager;
import com.welnotra.truth.TestSupport;
import com.welnotra.truth.api.LoginRequest;
import com.welnotra.truth.api.NewTopicRequest;
import com.welnotra.truth.models.DeviceInfo;
import com.welnotra.truth.models.TopicInfo;
import com.welnotra.truth.ui.activities.AskReplyActivity;
import com.welnotra.truth.ui.activities.TopicActivity;
import com.welnotra.truth.ui.views.PullToRefreshListViewTest;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TopicsFragmentTest {
	private SessionManager session;
	/**
	 * One slot is enough because send() puts one request at a time on the queue and waits for it.
	 */
	private final boolean[] done = new boolean[1];

	@Rule
	public final TestRule server = TestSupport.server();

	@Before
	public void setUp() {
		DeviceInfo device = new DeviceInfo();
		device.brand = device.model = "robolectric";
		session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
		session.setDeviceInfo(device);
	}

	private static String ids(TopicsFragment topics) {
		StringBuilder ids = new StringBuilder();
		for (Object topic : topics.adapter.getTopics()) {
			ids.append(((TopicInfo) topic).id).append(' ');
		}
		return ids.toString();
	}

	private void send(com.android.volley.Request request) {
		// Cleared before adding, so a value left by an earlier request cannot end the wait early.
		done[0] = false;
		session.getRequestQueue().add(request);
		TestSupport.waitUntil(() -> done[0]);
	}

	/** Topics load, page older by the last id, open, fail to ask logged out, ask, reload and refresh by the first id. */
	@Test
	public void topicsPageOpenAskAndRefresh() {
		TopicsFragment topics = new TopicsFragment();
		FragmentActivity host = WallFragmentTest.host(topics);
		// Older pages are requested until hasMore goes false, which leaves ids 7, 6, 4 and 2,
		// newest first.
		TestSupport.waitUntil(() -> !topics.hasMore);
		assertEquals("7 6 4 2 ", ids(topics));

		// Position 1 opens the first topic, as the check against item 0 shows, so row 0 of the
		// list holds no topic.
		topics.listView.performItemClick(null, 1, 1);
		TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
		ListView replies = (ListView) topic.findViewById(R.id.topic_detail_listview);
		TextView content = (TextView) replies.getAdapter().getView(0, null, replies).findViewById(R.id.content);
		assertEquals(((TopicInfo) topics.adapter.getItem(0)).content, content.getText().toString());

		topics.onOptionsItemSelected(new RoboMenuItem(R.id.ask_btn));
		IntentForResult ask = shadowOf(host).getNextStartedActivityForResult();
		AskReplyActivity asking = Robolectric.buildActivity(AskReplyActivity.class, ask.intent).setup().get();
		((EditText) asking.findViewById(R.id.description_input)).setText("Is mine real?");
		shadowOf(asking).clickMenuItem(R.id.done_btn);
		TestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null);
		assertEquals(asking.getString(R.string.ask_reply_failure_message), ShadowToast.getTextOfLatestToast());
		assertFalse(asking.isFinishing());

		// Logs in as t3 so that the next ask is accepted.
		send(new LoginRequest("t3", null, response -> done[0] = true, null));
		shadowOf(asking).clickMenuItem(R.id.done_btn);
		TestSupport.waitUntil(asking::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(asking).getResultCode());
		// Handing RESULT_OK back to the host makes the fragment reload, which brings topic 9 to
		// the front.
		shadowOf(host).receiveResult(ask.intent, Activity.RESULT_OK, new Intent());
		TestSupport.waitUntil(() -> !topics.loading);
		assertEquals("9 7 6 4 2 ", ids(topics));

		// Topic 10 is created directly on the server, so only the refresh can bring it into the
		// list.
		send(new NewTopicRequest("And now?", "en", Arrays.asList("ROBOLECTRIC"), response -> done[0] = true, null));
		PullToRefreshListViewTest.pull(topics.listView, 300);
		TestSupport.waitUntil(() -> !topics.loading);
		assertEquals("10 9 7 6 4 2 ", ids(topics));
		// Two seconds of idle time let the header return to its pull prompt.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		TextView header = (TextView) topics.listView.findViewById(R.id.ptr_id_text);
		assertEquals(topics.getString(R.string.ptr_pull_to_refresh), header.getText().toString());
	}
}
