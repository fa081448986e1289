package com.solrilio.android.nfc;

import com.zallerix.rfcepayment.util.io.smx.RFCSMXIO;
import com.solrilio.android.nfc.io.Factory;

/**
 * NFCEWallet variant whose RFCSMXIO talks to the embedded secure element.
 * </p>
 * 
 */
public class InternalNFCEWallet extends NFCEWallet {
	/**
     * Represents the global variables that you can access from all different context of your application.
	 */
	private RFCSMXIO smxio = null;

	@Override
	public RFCSMXIO getSmxio() {
		if (smxio == null) {
			try {
				smxio = Factory.createAndroidSESMXIOImpl();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} 
		return smxio;
	}

	@Override
	public void onCreate() {
		smxio = null;
	}
}
