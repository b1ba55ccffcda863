/*
 * Shows a pull-to-refresh list of topics fetched page by page from the server. loadTopics queues a
 * TopicListRequest keyed on the first shown topic, while TopicsScrollListener queues one keyed on
 * the last shown topic. The loading field allows at most one request in flight and must be cleared
 * through finishLoading; hasMore gates scroll paging. Both fields are shared with the listener
 * classes.
 */
package com.welnotra.truth.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.welnotra.truth.R;
import com.welnotra.truth.SessionManager;
import com.welnotra.truth.api.TopicListRequest;
import com.welnotra.truth.models.TopicInfo;
import com.welnotra.truth.ui.activities.AskReplyActivity;
import com.welnotra.truth.ui.views.PullToRefreshListView;
import com.welnotra.truth.util.FormatUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopicsFragment extends BaseFragment {
    PullToRefreshListView listView;
    TopicAdapter adapter;
    /**
     * True while a request is in flight; set by loadTopics or the scroll listener.
     */
    boolean loading;
    boolean hasMore;
    int pageSize;
    private static final String TAG = TopicsFragment.class.getSimpleName();

    public TopicsFragment() {
        super();
        this.loading = false;
        this.hasMore = true;
        // Sent as the page size with every request, from here and from the scroll listener.
        this.pageSize = 3;
    }

    static ArrayList parseTopics(JSONObject response) {
        // Each element of the topics array becomes a TopicInfo, in the server's order.
        JSONArray array = response.optJSONArray("topics");
        ArrayList topics = new ArrayList();
        for (int index = 0; index < array.length(); index++) {
            JSONObject topicObject = array.optJSONObject(index);
            topics.add(new TopicInfo(topicObject));
        }
        return topics;
    }

    /**
     * Static so the listener classes can clear the flag; until it is cleared, every later
     * loadTopics call is ignored.
     */
    static void finishLoading(TopicsFragment fragment) {
        fragment.loading = false;
    }

    final void loadTopics(boolean reset) {
        // Returns at once while a request is pending, so a second trigger is dropped rather than
        // queued.
        if(this.loading) {
            return;
        }

        this.loading = true;
        SessionManager session = SessionManager.getInstance(this.getActivity());
        ArrayList topics = this.adapter.getTopics();
        String lang = FormatUtils.getLanguage();
        // The device brand is sent as the user value, so the session must already hold device
        // info.
        String user = session.getDeviceInfo().brand;
        int beforeId = 0;
        int topicId = 0;
        // With reset, or with no topics yet, topicId stays 0. Otherwise it is the first topic's
        // id, e.g. a list headed by id 57 sends 57.
        if(!reset && topics != null && !topics.isEmpty()) {
            topicId = ((TopicInfo)topics.get(0)).id;
        }

        // The listeners receive the reset flag and the list as it was when the request was made.
        TopicListRequest request = new TopicListRequest(lang, user, beforeId, topicId, this.pageSize, new RefreshResponseListener(this, reset, topics), new RefreshErrorListener(this, reset));
        session.getRequestQueue().add(request);
        // showLoading is called only for reset loads.
        if(reset) {
            this.showLoading();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.listView = (PullToRefreshListView)this.getView().findViewById(R.id.topics_list_view);
        this.listView.setOnRefreshListener(new TopicsRefreshListener(this));
        if(this.adapter == null) {
            this.adapter = new TopicAdapter(this);
        }

        this.listView.setAdapter(this.adapter);
        // A null topic list means nothing has loaded yet, so the first load resets. A recreated
        // view whose adapter kept its topics skips this load.
        if(this.adapter.getTopics() == null) {
            this.loadTopics(true);
        }

        this.listView.setOnScrollListener(new TopicsScrollListener(this));
        this.listView.setOnItemClickListener(new TopicItemClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 is the ask screen started below; after a post the list reloads without reset and
        // shows the refresh indicator.
        if(requestCode == 1 && resultCode == Activity.RESULT_OK) {
            this.loadTopics(false);
            this.listView.setRefreshing();
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_topics_actions, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_topics, null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch(item.getItemId()) {
            case R.id.ask_btn: {
                // Request code 1 ties the ask screen's result to onActivityResult above.
                this.startActivityForResult(new Intent(this.getActivity(), AskReplyActivity.class), 1);
                result = true;
                break;
            }
            default: {
                result = super.onOptionsItemSelected(item);
                break;
            }
        }

        return result;
    }
}
