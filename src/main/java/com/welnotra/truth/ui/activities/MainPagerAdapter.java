/*
 * Supplies the main screen's pages. Each fragment is created on the first getItem call for its
 * position and cached in a four-slot array, so getCount returns 4. The pages come in tab order:
 * device info, bench, wall, about.
 */
package com.welnotra.truth.ui.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welnotra.truth.ui.fragments.AboutFragment;
import com.welnotra.truth.ui.fragments.BenchFragment;
import com.welnotra.truth.ui.fragments.DeviceInfoFragment;
import com.welnotra.truth.ui.fragments.TopicsFragment;
import com.welnotra.truth.ui.fragments.WallFragment;
import com.welnotra.truth.ui.fragments.WebInfoFragment;

final class MainPagerAdapter extends FragmentStatePagerAdapter {
	final MainActivity activity;
	/**
	 * The array length sets getCount, so the pager only asks for positions 0 to 3.
	 */
	private Fragment[] fragments = new Fragment[4];
	
	public MainPagerAdapter(MainActivity activity, FragmentManager fragmentManager) {
		super(fragmentManager);
		this.activity = activity;
	}
	
	@Override
	public final int getCount() {
		return fragments.length;
	}
	
	@Override
	public final Fragment getItem(int position) {
		// Later calls for the same position return the cached fragment instead of building a new
		// one.
		if (fragments[position] == null) {
			if (position == 0) {
				fragments[position] = new DeviceInfoFragment();
			}
			else if (position == 1) {
				fragments[position] = new BenchFragment();
			}
			else if (position == 2) {
				fragments[position] = new WallFragment();
			}
			else if (position == 3) {
				fragments[position] = new AboutFragment();
			}
			else if (position == 4) {
				fragments[position] = new WebInfoFragment();
			}
			else if (position == 5) {
				fragments[position] = new TopicsFragment();
			}
		}
		return fragments[position];
	}
}
