/*
 * Sends APDU commands to a contactless card through Android's IsoDep and wraps each response in an
 * RFCIOResult whose code marks success or a request error. Connection state comes from IsoDep
 * itself, and exchange connects again when the link has dropped. Both destroy and onReset close
 * the link.
 */
package com.solrilio.android.nfc.io;

import android.nfc.tech.IsoDep;

import com.zallerix.rfcepayment.util.io.RFCIOResult;
import com.zallerix.rfcepayment.util.io.smx.CommandAPDU;
import com.zallerix.rfcepayment.util.io.smx.RFCSMXIO;

import java.io.IOException;

public class IsoDepSmxIO implements RFCSMXIO {

	private IsoDep isoDep = null;
	public byte mode = 4;
	public byte previousMode = 4;

	protected boolean notified = false;

	/**
	 * Factory connects the IsoDep before passing it in here.
	 */
	protected IsoDepSmxIO(IsoDep isoDep) {
		this.isoDep = isoDep;
		// The value is in milliseconds, so each transceive may wait up to ten minutes.
		this.isoDep.setTimeout(600000);
	}

	/**
	 * Throws when not connected. Otherwise, for reset codes 0 and 3, it tries to connect up to
	 * three times, sleeping 500 ms after each attempt that leaves the link down. setNotified ends
	 * the loop early, and the flag is cleared on exit.
	 */
	private synchronized boolean reconnect(byte resetCode) {
		if (isConnected() == false) {
			throw new RuntimeException("No connection ");
		}
		boolean rc;
		int i = 0;
		while (true) {
			if (i >= 3 || notified) {
				rc = false;
				break;
			}
			if (resetCode == 0) {
				try {
					isoDep.connect();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else if (resetCode == 3) {
				try {
					isoDep.connect();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			i++;
			if (!isoDep.isConnected()) {
				try {
					Thread.sleep(500);
					continue;
				} catch (Exception e) {
					continue;
				}
			}
			rc = true;
			break;
		}
		notified = false;
		return rc;
	}

	private synchronized boolean waitForConnection() {
		if (isConnected()) {
			return true;
		}
		try {
			while (!isConnected()) {
				wait(3000);
			}
		} catch (Exception e) {
		}
		return isConnected();
	}

	private synchronized void wake() {
		notify();
	}

	public void setNotified() {
		this.notified = true;
	}

	public void onReset(byte resetType) {
		destroy();
	}

	public void onTimeout() {

	}

	public boolean isConnected() {
		return (isoDep == null) ? false : isoDep.isConnected();
	}

	@Override
	public void destroy() {
		if (isoDep != null) {
			try {
				isoDep.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public RFCIOResult exchange(byte[] dataBytes) {
		return exchange(dataBytes, 0, dataBytes.length);
	}

	@Override
	public RFCIOResult exchange(byte[] dataBytes, int offset, int Length) {
		RFCIOResult rs = new RFCIOResult();
		rs.setResultCode(RFCIOResult.RFC_READER_REQERR);
		if (dataBytes == null || dataBytes.length == 0) {
			return rs;
		}
		// If connecting fails, the preset RFC_READER_REQERR result goes back with no data.
		if (!isoDep.isConnected()) {
			try {
				isoDep.connect();
			} catch (IOException e) {
				e.printStackTrace();
				return rs;
			}
		}
		// For example, offset 2 and Length 5 on a 10-byte array copy bytes 2 to 6 into a new
		// 5-byte command.
		if (offset != 0 || Length != dataBytes.length) {
			byte[] slice = new byte[Length];
			System.arraycopy(dataBytes, offset, slice,
					0, Length);
			dataBytes = slice;
		}
		try {
			// If transceive throws IOException, the result keeps RFC_READER_REQERR and null data.
			byte[] rsData = isoDep.transceive(dataBytes);
			rs.setResultCode(RFCIOResult.RFC_READER_SUCCESS);
			byte[] tmp = new byte[rsData.length];
			System.arraycopy(rsData, 0, tmp, 0, rsData.length);
			rs.setResult(tmp);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return rs;

	}

	@Override
	public byte getPreviousMode() {
		return 0;
	}

	@Override
	public boolean isCardConnected() {
		return isConnected();
	}

	@Override
	public RFCIOResult selectApplet(byte[] aid) {
		return exchange(CommandAPDU.createSelectAPDU(aid).getApdu());
	}

	@Override
	public void setMode(byte mode) {
		// Modes 1, 2 and 3 all set mode 3. Any other value saves the current mode in previousMode
		// and sets mode 0. A value equal to the current mode changes nothing; for example,
		// setMode(4) while mode is 4.
		if (mode != this.mode) {
			switch (mode) {
			case 1:
				this.mode = 3;
				break;
			case 2:
				this.mode = 3;
				break;
			case 3:
				this.mode = 3;
				break;
			default:
				this.previousMode = this.mode;
				this.mode = 0;
				break;
			}
		}
	}

}
