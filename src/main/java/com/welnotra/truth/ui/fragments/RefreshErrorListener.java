/*
 * Handles a failed topics request for TopicsFragment. It finishes loading, shows a network-failure
 * toast when the fragment is still attached, then closes whichever indicator started the request.
 */
package com.welnotra.truth.ui.fragments;

import android.widget.Toast;

import com.welnotra.truth.R;

final class RefreshErrorListener implements com.android.volley.Response.ErrorListener {
	
	final TopicsFragment fragment;
	private final boolean refresh;
	
	RefreshErrorListener(TopicsFragment topicsFragment, boolean refresh) {
		this.fragment = topicsFragment;
		this.refresh = refresh;
	}

	@Override
	public final void onErrorResponse(com.android.volley.VolleyError error) {
		TopicsFragment.finishLoading(this.fragment);
		if (this.fragment.getActivity() != null) {
			Toast.makeText(this.fragment.getActivity(),
					R.string.general_network_failure_message,
					Toast.LENGTH_SHORT).show();
		}

		// refresh false marks a pull-to-refresh, so the list header is reset. refresh true marks
		// the full-screen loading view, which is hidden instead.
		if (!refresh) {
			this.fragment.listView.onRefreshComplete();
		} else {
			this.fragment.hideLoading();
		}
	}
}
