/*
 * Wraps the Open Mobile API for the embedded secure element. The constructor starts an SEService
 * connection; only when that calls back does openSession select the SmartMX element, switch off
 * its card-emulation state and open a session on the first reader. openChannel then opens a
 * logical channel to an applet. getAtr needs the session, and isConnected and getResponse need the
 * channel. close releases the channel, session and service in that order, then tries to restore
 * card emulation.
 */
package com.solrilio.android.nfc;

import android.content.Context;
import android.nfc.NfcAdapter;
import android.util.Log;

import com.smartio.card.base.ByteUtil;
import com.solrilio.android.nfc.io.SmartMxAdapter;
import com.solrilio.smartcard.SmartCard;

import org.simalliance.openmobileapi.Channel;
import org.simalliance.openmobileapi.SEService;
import org.simalliance.openmobileapi.Session;

import com.smartio.card.base.io.channel.SmartCardChannelBase;

public final class SmartCardIo extends SmartCardChannelBase implements SmartCard {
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
    // Takes the element out of card emulation (close() puts it back) and opens a session on its reader.
    final void openSession(SEService service) {
        try {
            nfcAdapter.selectDefaultSecureElement("android.nfc.smart_mx.ID");
            nfcAdapter.setDefaultSecureElementState(false);
            // Only the first reader is used; an empty reader list throws and is logged, which
            // leaves session null.
            session = service.getReaders()[0].openSession();
        } catch (Exception e) {
            Log.e(TAG, "Failed to open session.");
            e.printStackTrace();
        }
    }
    // A logical channel to the applet; false when it can't be opened (no session, or no such applet).
    public final boolean openChannel(String aid) {
        try {
            // The AID string is converted to bytes; a malformed string or a null session also ends
            // in the catch.
            channel = session.openLogicalChannel(ByteUtil.toBytes(aid));
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Failed to open channel to " + aid);
            return false;
        }
    }
    @Override
    public final byte[] getAtr() {
        // Needs an open session; session is null before the service connects and after close.
        return session.getATR();
    }
    @Override
    public final boolean isConnected() {
        return channel != null && !channel.isClosed();
    }
    @Override
    public final byte[] getResponse() {
        // Needs an opened channel; channel is null before openChannel succeeds and after close.
        return channel.getSelectResponse();
    }
	@Override
	public final void close() {
        if (channel != null && !channel.isClosed()) {
            Log.d(TAG, "chanel closing ...");
            channel.close(); 
            // Fields are nulled so that isConnected and isSessionOpen report false after close.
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
        // Runs even when nothing was open, so every close tries to restore card emulation; a
        // failure is logged, not thrown.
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
    	// A session closed from elsewhere also counts as not open, which lets SmartCardAdapter
    	// replace this instance.
    	if ( (session == null || session.isClosed()) ){
    		Log.d(TAG, "session is not available");
    		sessionOpened = false;
    	}else
    		sessionOpened = true;
		return (sessionOpened);
	}
}
