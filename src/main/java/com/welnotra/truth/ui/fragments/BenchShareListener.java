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
    Intent intent = new Intent("android.intent.action.SEND");
    intent.setType("text/plain");
    intent.putExtra("android.intent.extra.SUBJECT", fragment.getResources().getText(R.string.app_name));
    BenchFragment benchFragment = fragment;
    Object[] formatArgs = new Object[2];
    // Reads the static score, so it shares the last completed run even from a new fragment
    // instance.
    formatArgs[0] = Integer.valueOf(BenchFragment.benchmarkScores.getTotalScore());
    // The result is unused, and the call is kept ahead of the static getGalaxyUrl call.
    SessionManager.getInstance(fragment.getActivity());
    formatArgs[1] = SessionManager.getGalaxyUrl();
    intent.putExtra("android.intent.extra.TEXT", benchFragment.getString(R.string.share_benchmark_msg, formatArgs));
    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
    intent.setFlags(268435456);
    fragment.startActivity(Intent.createChooser(intent, fragment.getResources().getText(R.string.share_benchmark)));
  }
}
