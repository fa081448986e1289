/*
 * Returns an identifier for the device. It tries the telephony device id first and falls back to
 * the secure ANDROID_ID setting when that call is refused or gives nothing, and to an empty string
 * last.
 */
package net.pridera.framework.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Identity of the device.
 */
public final class DeviceUtil {

	/**
	 * The telephony device id, else the ANDROID_ID, else "".
	 */
	public static String getDeviceId(Context context) {
		String id = null;
		try {
			TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null) id = tm.getDeviceId();
		} catch (SecurityException e) {
			id = null;
		}
		// An empty telephony id counts as missing, just as null does.
		if (id == null || id.length() == 0) id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}
}
