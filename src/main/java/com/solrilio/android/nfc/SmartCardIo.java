package com.solrilio.android.nfc;

import android.content.Context;
import android.nfc.NfcAdapter;
import android.util.Log;

import com.solrilio.android.nfc.io.SmartMxAdapter;

import org.simalliance.openmobileapi.Channel;
import org.simalliance.openmobileapi.SEService;
import org.simalliance.openmobileapi.Session;

import com.smartio.card.base.io.channel.SmartCardChannelBase;

public final class SmartCardIo extends SmartCardChannelBase {
	private static String TAG = "OpenSmartCardRFCSMXIOImpl";
	private SEService   seService    = null;
    private Session     session      = null;
    private Channel     channel      = null;
	private SmartMxAdapter nfcAdapter = null;
	
    protected SmartCardIo(Context context, final SmartCardListener listener) {
        nfcAdapter = SmartMxAdapter.of(NfcAdapter.getDefaultAdapter(context));
        SeServiceCallback callback = new SeServiceCallback(this, listener);
        seService = new SEService(context, callback);
    }
	@Override
	public final void close() {
        if (channel != null && !channel.isClosed()) {
            Log.d(TAG, "chanel closing ...");
            channel.close(); 
            channel = null;
        }
        if (session != null && !session.isClosed()) {
            Log.d(TAG, "session closing..");
            session.close();
            session = null;
        }
        if (seService != null && seService.isConnected()) {
        	Log.i(TAG, "SEService shutdown....");
            seService.shutdown(); 
            seService = null;
        }
        try {
			nfcAdapter.setDefaultSecureElementState(true);
        	Log.d(TAG, "switched to card mode");
		} catch (RuntimeException e) {
			Log.e(TAG, "Failed to switch to card mode.");
			e.printStackTrace();
		}
	}
    @Override
	public final boolean isSessionOpen (){
    	boolean sessionOpened;
    	if ( (session == null || session.isClosed()) ){
    		Log.d(TAG, "session is not available");
    		sessionOpened = false;
    	}else
    		sessionOpened = true;
		return (sessionOpened);
	}
}
