/*
 * Shows one category's news in a ListView with a loading footer. onActivityCreated sends the first
 * page request at offset 0. LoadMoreScrollListener then calls loadMore for later pages, whose
 * offset is the size of the list SessionManager caches for the category. The loading flag keeps
 * one request in flight at a time and is cleared through onItemsLoaded, while onNoMoreItems clears
 * hasMore so scrolling stops asking.
 */
package com.welnotra.truth.ui.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.welnotra.truth.R;
import com.welnotra.truth.SessionManager;
import com.welnotra.truth.api.NewsListRequest;

import java.util.ArrayList;

public class WallFragment extends BaseFragment {
	
	static final String TAG = WallFragment.class.getSimpleName();
	static int[] colors = new int[] { -15480912, -16725645, -12472862,
			-6463819, -16736634, -12796800, -12805434, -7320917,
			-340931, -1671646, -1618884, -1249039, -6969946,
			-812014, -2927616, -4179669, -4340793, -8418163 };
	
	ListView listView;
	NewsListAdapter adapter;
	View footerView;
	/**
	 * True while a page request is outstanding; it is set before the request is queued and cleared
	 * by onItemsLoaded.
	 */
	boolean loading = false;
	boolean hasMore = true;
	int pageSize = 10;
	/**
	 * Key under which SessionManager caches items. It is replaced by the "category" argument when
	 * arguments exist.
	 */
	String category = "default";

	// Requests the page that follows the items already cached for the category.
	static void loadMore(WallFragment fragment) {
		if (!fragment.loading) {
			fragment.loading = true;

			SessionManager sessionManager = SessionManager
					.getInstance(fragment.getActivity());
			ArrayList cached = sessionManager
					.getNewsList(fragment.category);

			// The cache size is the next offset: with 20 cached items and pageSize 10, the request
			// asks for items from 20 on. No cache means offset 0.
			int cachedSize = cached != null ? cached.size() : 0;

			NewsListRequest request = new NewsListRequest(cachedSize,
					fragment.pageSize,
					new NewsAppendListener(fragment, cached,
							sessionManager), new NewsErrorListener(fragment));

			fragment.getRequestQueue().add(request);
		}
	}

	static void onItemsLoaded(WallFragment fragment) {
		fragment.loading = false;
	}

	static void onNoMoreItems(WallFragment fragment) {
		fragment.hasMore = false;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		if (this.getArguments() != null) {
			// Bundle.getString returns null when the key is missing, so category can become null
			// here.
			this.category = this.getArguments().getString("category");
		}
		
		super.onActivityCreated(savedInstanceState);

		this.listView = (ListView) this.getView().findViewById(
				R.id.wallListView);

		// The adapter survives view recreation, so only the first call creates it and requests
		// data. Later calls reattach the existing adapter.
		if (this.adapter == null) {
			this.adapter = new NewsListAdapter(this);

			if (!this.loading) {
				this.loading = true;

				SessionManager sessionManager = SessionManager
						.getInstance(this.getActivity());

				NewsListRequest newsRequest = new NewsListRequest(0, this.pageSize,
						new NewsLoadListener(this, sessionManager),
						new NewsErrorListener(this));

				this.getRequestQueue().add(newsRequest);
				this.showLoading();
			}
		} else {
			Log.d(TAG, "wall adapter existed");
		}

		// The footer is added before setAdapter, which ListView requires on older Android
		// versions.
		this.footerView = LayoutInflater.from(this.getActivity())
				.inflate(R.layout.footer_view_loading, null);
		this.listView.addFooterView(this.footerView);
		this.listView.setAdapter(this.adapter);
		this.listView.setOnItemClickListener(new NewsItemClickListener(this));
		this.listView.setOnScrollListener(new LoadMoreScrollListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.wall_fragment, container, false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
