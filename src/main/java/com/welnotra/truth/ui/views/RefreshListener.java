/*
 * Callback fired when the list enters REFRESHING. The list stays in that state until
 * onRefreshComplete is called.
 */
package com.welnotra.truth.ui.views;

public interface RefreshListener {
	void onRefresh();
}
