/*
 * Binds the fragment's list of InfoRow objects to a ListView, showing each row's label, value and
 * optional reference with a single view type. setItems replaces the whole list and refreshes the
 * view, and the list counts as empty until the first call.
 */
package com.welnotra.truth.ui.fragments;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welnotra.truth.R;

import java.util.ArrayList;

final class InfoRowAdapter extends BaseAdapter {
    private ArrayList items;
    final DeviceInfoFragment fragment;

    InfoRowAdapter(DeviceInfoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public final void setItems(ArrayList items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, so the list view can be bound before any data arrives.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        // getView casts the result to InfoRow, so the list must hold only InfoRow objects.
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        // There is only one view type, so any recycled view fits any position.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            // A view is inflated only when no recycled one is offered; otherwise every field below
            // is overwritten.
            convertView = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.view_device_info_item, null);
        }

        InfoRow row = (InfoRow)this.getItem(position);
        ((TextView)convertView.findViewById(R.id.device_info_label)).setText(row.labelResId);
        TextView devInfoValueView = (TextView)convertView.findViewById(R.id.device_info_value);
        devInfoValueView.setText(row.value);
        View refLayout = convertView.findViewById(R.id.device_info_ref_layout);
        // Visibility and color are set in both branches because rows are recycled; skipping one
        // would keep the previous row's state.
        if(row.reference != null && !row.reference.isEmpty()) {
            refLayout.setVisibility(View.VISIBLE);
            ((TextView)convertView.findViewById(R.id.device_info_ref_value)).setText(row.reference);
        }
        else {
            refLayout.setVisibility(View.GONE);
        }

        if(row.warning) {
            devInfoValueView.setTextColor(Color.RED);
        }
        else {
            devInfoValueView.setTextColor(this.fragment.getResources().getColor(R.color.primary_text_color));
        }

        return convertView;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }
}
