/*
 * Base for the app's fragments: it exposes the request queue and image loader kept by the
 * SessionManager for the current activity. It also manages a loading overlay that showLoading
 * inflates and adds to the root view once; after that, showLoading and hideLoading only switch it
 * between VISIBLE and INVISIBLE. These calls need an attached activity, and showLoading also needs
 * a created view whose root is a ViewGroup.
 */
package com.welnotra.truth.ui.fragments;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welnotra.truth.R;
import com.welnotra.truth.SessionManager;

/**
 * Common Fragment
 *
 */
public class BaseFragment extends Fragment {
	

	public final com.android.volley.toolbox.plus.i getImageLoader() {
		return SessionManager.getInstance(getActivity()).getBitmapLoader();
	}

	protected final com.android.volley.RequestQueue getRequestQueue() {
		return SessionManager.getInstance(getActivity()).getRequestQueue();
	}

	private View loadingOverlay;

	protected final void showLoading() {
		if (this.loadingOverlay == null) {
			ViewGroup root = (ViewGroup) getView();
			this.loadingOverlay = ((LayoutInflater) getActivity()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.view_overlay_loading, null);
			root.addView(this.loadingOverlay);
		}
		// Only an INVISIBLE overlay is shown again, after bringToFront lifts it above children
		// added to the root since the overlay was added.
		if (this.loadingOverlay.getVisibility() == View.INVISIBLE) {
			this.loadingOverlay.bringToFront();
			this.loadingOverlay.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Leaves the overlay in the layout, so the next showLoading reuses it.
	 */
	protected final void hideLoading() {
		if ((this.loadingOverlay != null)
				&& (this.loadingOverlay.getVisibility() == View.VISIBLE))
			this.loadingOverlay.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	
}
