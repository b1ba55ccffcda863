/*
 * Lists the fragment's topScores array as score rows, each with a bar chart view, the device's
 * display name and its total score. Count and items come straight from the array, so it must be
 * non-null while the list is bound and hold only DeviceRank objects.
 */
package com.welnotra.truth.ui.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welnotra.truth.R;
import com.welnotra.truth.models.DeviceRank;
import com.welnotra.truth.ui.views.ScoreBarChartItemView;

final class ScoreAdapter extends BaseAdapter {
    final BenchFragment fragment;

    ScoreAdapter(BenchFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final int getCount() {
        // The array is read on each call and not copied, so a replaced array is picked up on the
        // next layout pass.
        return this.fragment.topScores.length;
    }

    @Override
    public final Object getItem(int position) {
        return this.fragment.topScores[position];
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            // Uses the fragment's inflater field. A recycled view is reused as it is, and all
            // three of its fields are overwritten below.
            convertView = this.fragment.inflater.inflate(R.layout.view_scoreboard_item, null);
        }

        ScoreBarChartItemView leftView = (ScoreBarChartItemView)convertView.findViewById(R.id.chart_item_view);
        DeviceRank score = (DeviceRank)this.getItem(position);
        leftView.setScore(score);
        ((TextView)convertView.findViewById(R.id.device_display_name)).setText(score.displayName);
        ((TextView)convertView.findViewById(R.id.device_score)).setText(String.valueOf(score.score.getTotalScore()));
        return convertView;
    }
}
