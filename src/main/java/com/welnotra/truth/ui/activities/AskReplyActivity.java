/*
 * Lets the user type a question and send it from the done action. That action queues a
 * NewTopicRequest on the session's request queue with the text, the current language and tags
 * taken from the device model and brand. The outcome comes back through AskReplySuccessListener,
 * which sets RESULT_OK and finishes. It can also come back through AskReplyFailureListener, which
 * only shows a toast, so the typed text stays on screen.
 */
package com.welnotra.truth.ui.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;

import com.welnotra.truth.R;
import com.welnotra.truth.SessionManager;
import com.welnotra.truth.api.NewTopicRequest;
import com.welnotra.truth.models.DeviceInfo;
import com.welnotra.truth.util.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class AskReplyActivity extends BaseActivity {
	private static final String logTag = AskReplyActivity.class.getSimpleName();
	
	private EditText descriptionInput;
	
	@Override
	public final boolean onNavigateUp() {
		finish();
		return super.onNavigateUp();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_ask_reply);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		// Must be looked up after setContentView; onOptionsItemSelected reads its text when done
		// is pressed.
		descriptionInput = (EditText) findViewById(R.id.description_input);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.activity_ask_reply_actions, menu);
		
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
		case R.id.done_btn:
			SessionManager session = SessionManager.getInstance(this);
			String content = descriptionInput.getText().toString();
			String language = FormatUtils.getLanguage();
			List<String> tags = new ArrayList<String>();
			// Needs session device info with non-null model and brand, because both are
			// upper-cased without checks.
			DeviceInfo deviceInfo = session.getDeviceInfo();
			// Tags go in a fixed order: model first, then brand.
			tags.add(deviceInfo.model.toUpperCase());
			tags.add(deviceInfo.brand.toUpperCase());
			
			SessionManager.getInstance(this).getRequestQueue().add(new NewTopicRequest(
					content,
					language,
					tags,
					new AskReplySuccessListener(this),
					new AskReplyFailureListener(this)));
			// Returning true marks the item as consumed, so the superclass does not handle it too.
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		
		return result;
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
}
