/*
 * Opens one named preferences file in private mode when constructed, then hands out the
 * preferences, fresh editors or a full wipe.
 */
package net.pridera.framework.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Access to one private SharedPreferences file.
 */
public final class PrefsHelper {

	private final SharedPreferences preferences;

	public PrefsHelper(Context context, String name) {
		this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public final SharedPreferences getPreferences() { return this.preferences; }

	/**
	 * Each call returns a new editor, whose changes only land after its own commit or apply.
	 */
	public final SharedPreferences.Editor getEditor() { return this.preferences.edit(); }

	/**
	 * commit writes at once and blocks until the file is stored.
	 */
	public final void clear() { this.preferences.edit().clear().commit(); }
}
