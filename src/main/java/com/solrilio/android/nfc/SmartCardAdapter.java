/*
 * Returns a process-wide smart-card channel, creating a new SmartCardIo only when none is cached
 * or its session is closed. When NFC is missing or disabled, it returns null and leaves the cache
 * untouched.
 */
package com.solrilio.android.nfc;

import android.content.Context;
import android.nfc.NfcAdapter;
import android.util.Log;

import com.smartio.card.base.io.channel.SmartCardChannel;

/**
 * To adapter smart card access IO.
 */
public final class SmartCardAdapter {
	protected static SmartCardChannel cachedChannel = null;
	private static NfcAdapter   nfcAdapter  = null;
	
	private static String TAG = "RHGNFCSmartCardAdapter";
	
	public static SmartCardChannel getInstance(Context context, final SmartCardListener listener) {
		SmartCardChannel communicationChannel = null;
		nfcAdapter = NfcAdapter.getDefaultAdapter(context);
		if(null == nfcAdapter || !nfcAdapter.isEnabled()){
			Log.e(TAG,  "Failed to initialize NFC,  myabe not enable NFC .");
		}else{
			// A new SmartCardIo reports its session closed until its SEService connects, so a
			// second call before then replaces it with another instance.
			if (cachedChannel == null || !cachedChannel.isSessionOpen()) {
				try {
					Log.d(TAG, "Getting smart card SMXIO.");
					cachedChannel = new SmartCardIo(context, listener);
					Log.v(TAG, "Got smart card SMXIO");
				} catch (Exception e) {
					Log.e(TAG, "Failed to get smart card SMXIO.");
					e.printStackTrace();
					// A failed construction clears the cache, and the caller receives null.
					cachedChannel = null;
				}
			}
			communicationChannel = cachedChannel; 
		} 
		return (communicationChannel);
	}
}
