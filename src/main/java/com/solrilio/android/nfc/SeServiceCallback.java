/*
 * Bridges the SEService connection to the listener. The session is opened before the listener
 * runs; if opening failed, the session stays null and openChannel returns false.
 */
package com.solrilio.android.nfc;

import org.simalliance.openmobileapi.SEService;

/*
 * Callback handed to the SEService on connection.
 */
public final class SeServiceCallback implements SEService.CallBack {
	final  SmartCardIo  owner;
	SmartCardListener listener = null;
	
	public SeServiceCallback(SmartCardIo owner, final SmartCardListener listener) {
		this.owner = owner;
		this.listener = listener;
		
	}

	@Override
	public void serviceConnected(SEService service) {
		owner.openSession(service);
		listener.onConnected(owner);
	}
}
