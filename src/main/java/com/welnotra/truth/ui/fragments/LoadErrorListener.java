/*
 * Ends the loading state of a TopicsFragment after a failed append request and shows a short
 * network-failure toast.
 */
package com.welnotra.truth.ui.fragments;

import android.widget.Toast;

import com.welnotra.truth.R;

final class LoadErrorListener implements com.android.volley.Response.ErrorListener {
	
	final TopicsFragment fragment;
	
	LoadErrorListener(TopicsFragment topicsFragment) {
		this.fragment = topicsFragment;
	}

	@Override
	public final void onErrorResponse(com.android.volley.VolleyError error) {
		TopicsFragment.finishLoading(this.fragment);
		
		// getActivity() is null once the fragment is detached, and Toast needs a context, so the
		// message is skipped then.
		if (this.fragment.getActivity() != null) {
			Toast.makeText(this.fragment.getActivity(),
					R.string.general_network_failure_message,
					Toast.LENGTH_SHORT).show();
		}
	}
}
