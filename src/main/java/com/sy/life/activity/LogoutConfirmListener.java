/*
 * Carries out logout once the user confirms the dialog from SettingClickListener. It clears the
 * NFC binding flags, then the stored preferences apart from those the clear method keeps, empties
 * the cache database, calls the app-wide exit and finally starts the login screen. The login
 * activity is started from the settings fragment, with the fragment's activity as the intent's
 * context.
 */
package com.sy.life.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.sy.life.database.cache.CacheDatabase;
import com.sy.life.nfc.NfcManager;
import com.sy.life.util.AppStatusPrefs;
import com.sy.life.util.VeloApplication;

final class LogoutConfirmListener implements DialogInterface.OnClickListener {
	final SettingClickListener owner;
	
	LogoutConfirmListener(SettingClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		NfcManager nfcManager = owner.owner.nfcManager;
		AppStatusPrefs.setNfcBind(false);
		AppStatusPrefs.setNfcTagId("");
		AppStatusPrefs.setNfcInstalled(false);
		AppStatusPrefs.setNfcNotAlert(false);
		AppStatusPrefs.clearKeepingGuideAndCity();
		new CacheDatabase().clearCache();
		VeloApplication.exitApp();
		Intent localIntent = new Intent(owner.owner.getActivity(), LoginActivity.class);
		owner.owner.startActivity(localIntent);
	}
}
