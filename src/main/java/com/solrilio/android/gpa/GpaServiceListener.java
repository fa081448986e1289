package com.solrilio.android.gpa;

import com.solrilio.android.callback.GpaCallback;
import com.solrilio.android.nfc.SmartCardIo;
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

	// The session is open: the service is installed when a channel to its applet opens.
	@Override
	public void onConnected(SmartCardIo card) {
		owner.installed = card.openChannel(owner.aid);
		owner.smartCard = card;
		if (owner.installed)
			callback.onSuccess();
		else
			callback.onFailure();
	}
}
