/*
 * Handles the start button: hides the score panel, then calls startBenchmark, which resets the
 * other views and runs a BenchmarkTask.
 */
package com.welnotra.truth.ui.fragments;

import android.view.View;

final class BenchStartListener implements View.OnClickListener
{
    final BenchFragment fragment;

    BenchStartListener(BenchFragment benchFragment)
    {
      fragment = benchFragment;
    }

    public final void onClick(View view)
    {
      fragment.scoreLayout.setVisibility(View.GONE);
      fragment.startBenchmark();
    }

}
