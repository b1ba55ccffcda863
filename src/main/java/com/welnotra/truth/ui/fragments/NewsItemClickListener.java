/*
 * Opens NewsViewActivity for a tapped news row of WallFragment, passing the matching parcelable
 * news item under "news_info".
 */
package com.welnotra.truth.ui.fragments;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.welnotra.truth.ui.activities.NewsViewActivity;

import java.util.ArrayList;

final class NewsItemClickListener implements AdapterView.OnItemClickListener {
	
	final WallFragment fragment;
	
	NewsItemClickListener(WallFragment wallFragment) {
		fragment = wallFragment;
	}
	
	public final void onItemClick(AdapterView adapterView, View view, int position, long itemId) {
        int type = this.fragment.adapter.getItemViewType(position);
        
        if (type == 0) {
            // Rows at or past the adapter's count are ignored, such as the loading footer that
            // WallFragment adds after its items.
            if (position < this.fragment.adapter.getCount()) {
            	// The list position is mapped through NewsListAdapter.itemIndexOf to an index into
            	// getItems(), so list positions and item indices need not match.
            	int index = NewsListAdapter.itemIndexOf(position);
            	ArrayList newsInfoList = this.fragment.adapter.getItems();
                Intent intent = new Intent(this.fragment.getActivity(), NewsViewActivity.class);
                intent.putExtra("news_info", (Parcelable) newsInfoList.get(index));
                this.fragment.startActivity(intent);
            }
        }
    }
}
