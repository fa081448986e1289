/*
 * Forwards each changed preference key to the fragment's handler. The message has what set to
 * R.layout.new_message_count and obj set to the key, so CountUpdateHandler can refresh the view
 * for that key.
 */
package com.sy.life.activity;

import android.content.SharedPreferences;

final class PrefChangeListener
    implements SharedPreferences.OnSharedPreferenceChangeListener {

  public final void onSharedPreferenceChanged(final SharedPreferences pref,
                                              final String key) {
    fragment.handler.obtainMessage(
        R.layout.new_message_count, key).sendToTarget();
  }

  final LeftMenuFragment fragment;

  PrefChangeListener(LeftMenuFragment fragment) {
    super();
    this.fragment = fragment;
  }
}
