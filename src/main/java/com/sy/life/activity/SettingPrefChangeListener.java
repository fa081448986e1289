/*
 * Passes each shared-preference change to the fragment's refreshHandler as a message with what 0
 * and the changed key as obj.
 */
package com.sy.life.activity;

import android.content.SharedPreferences;

final class SettingPrefChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
	final SettingFragment owner;
	
	SettingPrefChangeListener(SettingFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onSharedPreferenceChanged(SharedPreferences share, String key) {
		owner.refreshHandler.obtainMessage(0, key).sendToTarget();
	}
}
