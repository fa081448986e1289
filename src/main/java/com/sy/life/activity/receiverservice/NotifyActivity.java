/*
 * Builds its view in code: a padded TextView whose text is the prompt of the PushEntity passed
 * under "pushEntity".
 */
package com.sy.life.activity.receiverservice;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.sy.life.entity.PushEntity;

/**
 * Opened from PollingService's notification: shows the pushed message.
 */
public class NotifyActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("来自示例应用的新消息");
		TextView promptText = new TextView(this);
		promptText.setPadding(24, 24, 24, 24);
		// The intent must carry a PushEntity under "pushEntity", since the cast and getPrompt both
		// depend on it.
		promptText.setText(((PushEntity) getIntent().getSerializableExtra("pushEntity")).getPrompt());
		setContentView(promptText);
	}
}
