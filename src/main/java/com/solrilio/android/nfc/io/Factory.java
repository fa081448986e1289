package com.solrilio.android.nfc.io;

import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.MifareClassic;
import android.os.RemoteException;
import android.util.Log;

import com.zallerix.rfcepayment.util.io.mifare.MifareIO;
import com.zallerix.rfcepayment.util.io.smx.AbstractSMXIO;
import com.zallerix.rfcepayment.util.io.smx.RFCSMXIO;

import java.io.IOException;

/**
 * The factory object to instantiate IO handlers for various operations, such as
 * connecting to peer/server, sending and receiving data, etc.
 * 
 * 
 */
public class Factory {

	public static final String KEY_PROGRESS = "progess";
	public static final String KEY_MSG_TITLE = "msgtitle";
	public static final String KEY_MSG_ALERT = "alertmsg";
	public static final String KEY_MSG_COMPLETE = "success";
	public static final String KEY_MSG_EXCEPTION = "exception";
	
	public static final int PROGRESS_DIALOG_ID = 0;
	/**
	 * Create an IO handler to support mifare operations.
	 * 
	 * @param tag
	 * @return
	 */
	public static MifareIO createAndroidMifareIO(Tag tag) {
		MifareIO reader = null;
		try {
			String[] techs = tag.getTechList();
			for (int i = 0; i < techs.length; i++) {
				Log.v("TechList " + i, techs[i]);
				if (techs[i].equalsIgnoreCase(MifareClassic.class.getName())) {
					MifareClassic mifare = MifareClassic.get(tag);
					if (mifare != null) {
						reader = new MifareClassicIO(mifare);
					}
					break;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return reader;
	}

	/**
	 * Create an IO handler to support ISO-7816-4 operations.
	 * 
	 * @param tag
	 * @return
	 */
	public static RFCSMXIO createAndroidRFCSMXIO(Tag tag) {
		RFCSMXIO reader = null;
		try {
			String[] techs = tag.getTechList();
			for (int i = 0; i < techs.length; i++) {
				Log.v("TechList() " + i, techs[i]);
				if (techs[i].equalsIgnoreCase(IsoDep.class.getName())) {
					IsoDep isodep = IsoDep.get(tag);
					if (isodep != null) {
						isodep.connect();
						reader = new IsoDepSmxIO(isodep);
					}
					break;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return reader;
	}

	/**
	 * Create embedded secure element IO handler.
	 * @return AbstractSMXIO instance
	 */
	public static AbstractSMXIO createAndroidSESMXIOImpl() {
		AbstractSMXIO reader = null;
		NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter();
		try {
			// never taken; keeps the checked catch clauses below valid
			if (false) {
				throw (RemoteException) null;
			}
			if (false) {
				throw (IOException) null;
			}
			reader = new SmartMxIO(nfcAdapter);
		} catch (RemoteException rx) {
			rx.printStackTrace();
		} catch (IOException x) {
			x.printStackTrace();
		}
		return reader;
	}
}
