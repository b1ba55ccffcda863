/*
 * Shows the about screen. onCreateView inflates fragment_about and fills the version label from
 * SessionManager. onActivityCreated, which runs once that view exists, then wires the share button
 * to an AboutShareListener. onCreate turns off options-menu items for this fragment.
 */
package com.welnotra.truth.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.b_2;
import com.welnotra.truth.R;
import com.welnotra.truth.SessionManager;

public class AboutFragment extends BaseFragment{
	
	private final static String TAG=AboutFragment.class.getSimpleName();
	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((Button)getView().findViewById(R.id.share_button)).setOnClickListener(new AboutShareListener(this));

	    ((AdView)getView().findViewById(R.id.ad)).a(
	    		new com.google.android.gms.ads.c()
	            .a(1)
	            .b(b_2.a)
	            .a()); 
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null parent, the layout's root layout parameters are not resolved against
		// container; the fragment manager adds the returned view itself.
		View v = inflater.inflate(R.layout.fragment_about, null);
		((TextView)v.findViewById(R.id.app_version)).setText(SessionManager.getInstance(getActivity()).getVersionName());
		return v;
		
	}


}
