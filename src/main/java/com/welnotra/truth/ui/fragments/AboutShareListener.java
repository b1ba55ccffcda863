/*
 * Handles the about screen's share button by sending a plain-text ACTION_SEND through a chooser
 * titled with the share_button string, with the app name as the subject.
 */
package com.welnotra.truth.ui.fragments;

import android.content.Intent;
import android.view.View;

import com.welnotra.truth.R;
import com.welnotra.truth.SessionManager;

final class AboutShareListener implements View.OnClickListener
{
    final AboutFragment fragment;

    AboutShareListener(AboutFragment f)
    {
      this.fragment = f;
    }

    public final void onClick(View view)
    {
      Intent intent = new Intent(Intent.ACTION_SEND);
      intent.setType("text/plain");
      intent.putExtra(Intent.EXTRA_SUBJECT, fragment.getResources().getText(R.string.app_name));

      Object[] formatArgs = new Object[1];
      SessionManager.getInstance(fragment.getActivity());
      formatArgs[0] = SessionManager.getGalaxyUrl();
      // share_text takes one format argument, the URL from SessionManager.getGalaxyUrl, so the
      // string resource and this array must agree on the argument count.
      intent.putExtra(Intent.EXTRA_TEXT, fragment.getString(R.string.share_text, formatArgs));

      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      fragment.startActivity(Intent.createChooser(intent, fragment.getResources().getText(R.string.share_button)));
    }
}
