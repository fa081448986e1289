// Stand-in for the SIMalliance Open Mobile API Session: an open session with a secure element reader.
package org.simalliance.openmobileapi;

import android.os.RemoteException;

import com.solrilio.android.nfc.io.SmartMxAdapter;

import java.io.IOException;
import java.util.NoSuchElementException;

public class Session {
	private final SmartMxAdapter element;
	private final int handle;
	private boolean closed;

	Session(SmartMxAdapter element, int handle) {
		this.element = element;
		this.handle = handle;
	}

	/** The ATR of a contactless card: 3B 8n 80 01, the element's UID as historical bytes, then TCK. */
	public byte[] getATR() {
		try {
			byte[] uid = element.getSecureElementUid(handle);
			if (uid == null)
				return null;
			byte[] atr = new byte[uid.length + 5];
			atr[0] = 0x3B;
			atr[1] = (byte) (0x80 | uid.length);
			atr[2] = (byte) 0x80;
			atr[3] = 0x01;
			System.arraycopy(uid, 0, atr, 4, uid.length);
			for (int i = 1; i < atr.length - 1; i++)
				atr[atr.length - 1] ^= atr[i];
			return atr;
		} catch (RemoteException e) {
			return null;
		}
	}

	/** Selects the applet (00 A4 04 00); an applet the element lacks throws NoSuchElementException. */
	public Channel openLogicalChannel(byte[] aid) throws IOException {
		byte[] select = new byte[5 + aid.length];
		select[1] = (byte) 0xA4;
		select[2] = 0x04;
		select[4] = (byte) aid.length;
		System.arraycopy(aid, 0, select, 5, aid.length);
		byte[] response;
		try {
			response = element.exchangeAPDU(handle, select);
		} catch (RemoteException e) {
			throw new IOException(e.getMessage());
		}
		if (response[response.length - 2] != (byte) 0x90 || response[response.length - 1] != 0)
			throw new NoSuchElementException("applet not found");
		return new Channel(response);
	}

	public boolean isClosed() {
		return closed;
	}

	public void close() {
		if (!closed)
			element.closeSecureElementConnection(handle);
		closed = true;
	}
}
