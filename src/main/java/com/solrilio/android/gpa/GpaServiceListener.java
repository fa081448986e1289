package com.solrilio.android.gpa;

import com.solrilio.android.callback.GpaCallback;
import com.solrilio.android.nfc.SmartCardListener;

/*
 * Callback function from GPA service initialization
 */
public final class GpaServiceListener implements SmartCardListener {
	final  GpaServiceImpl owner;
	GpaCallback callback = null;
		
	public GpaServiceListener(GpaServiceImpl owner, GpaCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}
}
