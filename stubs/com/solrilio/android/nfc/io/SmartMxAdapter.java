// Stand-in for the device's embedded SmartMX secure element and the hidden NfcAdapter calls of vendor builds that reach it:
// the element holds applets (installed, personalised, e-purse balance) and answers APDUs from that state.
package com.solrilio.android.nfc.io;

import android.nfc.NfcAdapter;
import android.os.RemoteException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public final class SmartMxAdapter {
	static final class Applet {
		boolean personalized;
		int balance;
	}

	/** The device's one secure element: applets by upper-case hex AID, open connections by handle. */
	private static final Map<String, Applet> applets = new HashMap<String, Applet>();
	private static final Map<Integer, Applet> connections = new HashMap<Integer, Applet>();
	private static final byte[] uid = new byte[7];
	private static String defaultElement;
	private static boolean cardEmulation = true;
	private static int lastHandle;

	static {
		new SecureRandom().nextBytes(uid);
	}

	private SmartMxAdapter() {
	}

	/** The SmartMX calls of this device's adapter; null without an adapter. */
	public static SmartMxAdapter of(NfcAdapter adapter) {
		return adapter == null ? null : new SmartMxAdapter();
	}

	public void selectDefaultSecureElement(String id) {
		synchronized (applets) {
			defaultElement = id;
		}
	}

	public void setDefaultSecureElementState(boolean enabled) {
		synchronized (applets) {
			cardEmulation = enabled;
		}
	}

	/** A wired connection needs the SmartMX element selected and its card emulation off; -1 otherwise. */
	public int openSecureElementConnection() {
		synchronized (applets) {
			if (!"android.nfc.smart_mx.ID".equals(defaultElement) || cardEmulation)
				return -1;
			connections.put(++lastHandle, null);
			return lastHandle;
		}
	}

	public void closeSecureElementConnection(int handle) {
		synchronized (applets) {
			connections.remove(handle);
		}
	}

	public byte[] getSecureElementUid(int handle) throws RemoteException {
		synchronized (applets) {
			return connections.containsKey(handle) ? uid.clone() : null;
		}
	}

	/**
	 * SELECT by AID (00 A4 04 00), then on the selected applet, personalised: GET BALANCE (80 5C),
	 * CREDIT (80 52) and DEBIT (80 54) with a 4-byte amount; the balance answers before SW 9000.
	 */
	public byte[] exchangeAPDU(int handle, byte[] apdu) throws RemoteException {
		synchronized (applets) {
			if (!connections.containsKey(handle))
				throw new RemoteException("no secure element connection " + handle);
			if (apdu.length < 4)
				return sw(0x6700);
			int lc = apdu.length > 4 ? apdu[4] & 0xff : 0;
			if (apdu.length < 5 + lc)
				return sw(0x6700);
			if (apdu[0] == 0x00 && apdu[1] == (byte) 0xA4 && apdu[2] == 0x04) {
				Applet applet = applets.get(hex(apdu, 5, lc));
				connections.put(handle, applet);
				return sw(applet == null ? 0x6A82 : 0x9000);
			}
			Applet applet = connections.get(handle);
			if (apdu[0] != (byte) 0x80)
				return sw(0x6E00);
			if (applet == null || !applet.personalized)
				return sw(0x6985);
			if (apdu[1] == 0x52 || apdu[1] == 0x54) {
				if (lc != 4)
					return sw(0x6700);
				long amount = ((apdu[5] & 0xffL) << 24) | (apdu[6] & 0xff) << 16 | (apdu[7] & 0xff) << 8 | (apdu[8] & 0xff);
				long balance = applet.balance + (apdu[1] == 0x52 ? amount : -amount);
				if (balance < 0)
					return sw(0x9401);
				if (balance > Integer.MAX_VALUE)
					return sw(0x6A80);
				applet.balance = (int) balance;
			} else if (apdu[1] != 0x5C) {
				return sw(0x6D00);
			}
			int b = applet.balance;
			return new byte[] { (byte) (b >> 24), (byte) (b >> 16), (byte) (b >> 8), (byte) b, (byte) 0x90, 0x00 };
		}
	}

	/** Loads an applet onto the element (TSM side); false when it is there already. */
	public static boolean install(String aid) {
		synchronized (applets) {
			if (applets.containsKey(aid.toUpperCase()))
				return false;
			applets.put(aid.toUpperCase(), new Applet());
			return true;
		}
	}

	/** Personalises an installed applet (TSM side); false when there is no such applet. */
	public static boolean personalize(String aid) {
		synchronized (applets) {
			Applet applet = applets.get(aid.toUpperCase());
			if (applet == null)
				return false;
			applet.personalized = true;
			return true;
		}
	}

	public static boolean remove(String aid) {
		synchronized (applets) {
			final Applet applet = applets.remove(aid.toUpperCase());
			if (applet == null)
				return false;
			for (Map.Entry<Integer, Applet> connection : connections.entrySet())
				if (connection.getValue() == applet)
					connection.setValue(null);
			return true;
		}
	}

	public static boolean isInstalled(String aid) {
		synchronized (applets) {
			return applets.containsKey(aid.toUpperCase());
		}
	}

	public static boolean isPersonalized(String aid) {
		synchronized (applets) {
			Applet applet = applets.get(aid.toUpperCase());
			return applet != null && applet.personalized;
		}
	}

	private static byte[] sw(int sw) {
		return new byte[] { (byte) (sw >> 8), (byte) sw };
	}

	private static String hex(byte[] bytes, int offset, int length) {
		StringBuilder sb = new StringBuilder();
		for (int i = offset; i < offset + length; i++)
			sb.append(String.format("%02X", bytes[i]));
		return sb.toString();
	}
}
