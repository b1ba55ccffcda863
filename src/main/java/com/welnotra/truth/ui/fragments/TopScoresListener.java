/*
 * Parses the response's top_scores array into DeviceRank objects. Only if every entry is a JSON
 * object and the fragment is still attached does it store them on the fragment and in
 * SessionManager and refresh the scoreboard. A missing array, a non-object entry or a detached
 * fragment leaves the earlier scores untouched.
 */
package com.welnotra.truth.ui.fragments;

import com.welnotra.truth.SessionManager;
import com.welnotra.truth.models.DeviceRank;

import org.json.JSONArray;
import org.json.JSONObject;

final class TopScoresListener implements com.android.volley.Response.Listener
{
  final BenchFragment fragment;

  TopScoresListener(BenchFragment benchFragment)
  {
    fragment = benchFragment;
  }

  public final void onResponse(Object response)
  {
    JSONArray scoresArray = ((JSONObject)response).optJSONArray("top_scores");
    if (scoresArray == null)
    {
      return;
    } else
    {
      DeviceRank[] deviceRanks = new DeviceRank[scoresArray.length()];
      // Only a fully parsed list replaces the stored scores
      boolean complete = false;
      int i = 0;
      while (true)
      {
        // An empty array counts as complete and replaces the scores with an empty array.
        if (i >= scoresArray.length())
        {
          complete = true;
          break;
        }
        JSONObject rankJson = scoresArray.optJSONObject(i);
        if (rankJson == null)
          break;

        deviceRanks[i] = new DeviceRank(rankJson);
        i++;
      }
      if (complete && (fragment.getActivity() != null))
      {
        fragment.topScores = deviceRanks;
        SessionManager.getInstance(fragment.getActivity()).setDevices(deviceRanks);
        fragment.scoreboardAdapter.notifyDataSetChanged();
      }
      return;
    }
  }
}
