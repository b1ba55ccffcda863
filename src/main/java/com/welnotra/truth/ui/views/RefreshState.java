/*
 * Three header states that PullToRefreshListView moves through while pulled and refreshing.
 */
package com.welnotra.truth.ui.views;

/**
 * Header states of PullToRefreshListView.
 */
public enum RefreshState {
	PULL_TO_REFRESH,
	RELEASE_TO_REFRESH,
	REFRESHING
}
