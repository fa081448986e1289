package com.sy.life.nfc;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Handler;
import android.provider.Settings;

import com.solrilio.android.exception.GpaException;
import com.solrilio.android.gpa.GpaServiceFactory;
import com.solrilio.android.gpa.GpaTsmService;
import com.sy.life.util.AppStatusPrefs;

/**
 * Enables the phone's NFC card in three steps: wait until the user has switched NFC on (state 1),
 * wait for the TSM service to bind (state 2), then install and personalise the wallet applet
 * within INIT_TIMEOUT (state 3). nfc_opt_state is 1 while a step runs; once done the applet
 * counts as installed and bound.
 */
public final class NfcManager {
	static final int STATE_NONE = 0;
	static final int STATE_POLLING = 1;
	static final int STATE_BIND_WAIT = 2;
	static final int STATE_INIT = 3;
	static final String APPLET_AID = "YOUR_WALLET_APPLET_AID";
	static final long POLL_INTERVAL = 1000L;
	static final int POLL_LIMIT = 120;
	static final long INIT_TIMEOUT = 60000L;

	final Activity activity;
	private final NfcAdapter adapter;
	final Handler handler = new Handler();
	private NfcEventListener listener;
	int state = STATE_NONE;
	int polls;
	GpaTsmService tsm;

	public NfcManager(Activity activity) {
		this.activity = activity;
		this.adapter = NfcAdapter.getDefaultAdapter(activity);
	}

	public void setListener(NfcEventListener listener) {
		this.listener = listener;
	}

	/** The device has NFC. */
	public boolean isAvailable() {
		return this.adapter != null;
	}

	/** NFC is on and the card applet is installed. */
	public boolean isReady() {
		return isAvailable() && this.adapter.isEnabled() && AppStatusPrefs.isNfcInstalled();
	}

	public int getState() {
		return this.state;
	}

	/** Starts enabling: with NFC off the system NFC settings open first. */
	public void promptEnable() {
		AppStatusPrefs.setNfcOptState(1);
		if (this.adapter.isEnabled()) {
			startBindWait();
		} else {
			this.activity.startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
			startPolling();
		}
	}

	public void resetState() {
		this.handler.removeCallbacksAndMessages(null);
		this.state = STATE_NONE;
	}

	/** Checks every second, up to POLL_LIMIT times, whether NFC has been switched on. */
	public void startPolling() {
		this.state = STATE_POLLING;
		this.polls = 0;
		this.handler.postDelayed(new NfcPollRunnable(this), POLL_INTERVAL);
	}

	void checkNfcOn() {
		if (this.adapter.isEnabled()) {
			startBindWait();
		} else if (++this.polls < POLL_LIMIT) {
			this.handler.postDelayed(new NfcPollRunnable(this), POLL_INTERVAL);
		} else {
			fail();
		}
	}

	/** Binds the TSM service; the applet is set up once it is bound. */
	public void startBindWait() {
		this.state = STATE_BIND_WAIT;
		try {
			this.tsm = GpaServiceFactory.getGpaTsm(this.activity, APPLET_AID, new TsmBindCallback(this));
		} catch (GpaException e) {
			e.printStackTrace();
			fail();
		}
	}

	/** Installs and personalises the applet; fails unless done within INIT_TIMEOUT. */
	public void startInitTimeout() {
		if (this.tsm == null) {
			startBindWait();
			return;
		}
		if (this.tsm.isAppletInstalled(APPLET_AID)) {
			succeed();
			return;
		}
		this.state = STATE_INIT;
		this.handler.postDelayed(new NfcTimeoutRunnable(this), INIT_TIMEOUT);
		this.tsm.installService(APPLET_AID, new AppletSetupCallback(this));
	}

	void succeed() {
		resetState();
		AppStatusPrefs.setNfcInstalled(true);
		AppStatusPrefs.setNfcBind(true);
		AppStatusPrefs.setNfcOptState(0);
		if (this.listener != null) {
			this.listener.onReady();
		}
	}

	void fail() {
		resetState();
		AppStatusPrefs.setNfcOptState(0);
	}
}
