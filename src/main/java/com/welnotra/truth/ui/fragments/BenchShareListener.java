/*
 * Handles the benchmark share button by sending a plain-text ACTION_SEND through a chooser titled
 * share_benchmark. The subject is the app name, and the message is built from the static
 * BenchFragment.benchmarkScores as it stands at click time.
 */
package com.welnotra.truth.ui.fragments;

import android.content.Intent;
import android.view.View;

import com.welnotra.truth.R;
import com.welnotra.truth.SessionManager;

final class BenchShareListener implements View.OnClickListener
{
  final BenchFragment fragment;

  BenchShareListener(BenchFragment benchFragment)
  {
    fragment = benchFragment;
  }

  public final void onClick(View view)
  {
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_SUBJECT, fragment.getResources().getText(R.string.app_name));
    // share_benchmark_msg takes two arguments in this order: the total score, then the URL from
    // SessionManager.getGalaxyUrl.
    Object[] formatArgs = new Object[2];
    formatArgs[0] = Integer.valueOf(BenchFragment.benchmarkScores.getTotalScore());
    SessionManager.getInstance(fragment.getActivity());
    formatArgs[1] = SessionManager.getGalaxyUrl();
    intent.putExtra(Intent.EXTRA_TEXT, fragment.getString(R.string.share_benchmark_msg, formatArgs));
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    fragment.startActivity(Intent.createChooser(intent, fragment.getResources().getText(R.string.share_benchmark)));
  }
}
