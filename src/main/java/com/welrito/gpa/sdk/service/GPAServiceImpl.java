/*
 * Implements GPAService with fixed results. Every byte-array method returns the same eight-byte
 * challenge array, the SEID is a constant string, install and write report success, and shutDown
 * does nothing. The NFCApplication argument is not kept.
 */
package com.welrito.gpa.sdk.service;

import com.solrilio.android.nfc.NFCActivity;

/**
 * Stub GPA service that returns fixed values.
 */
public class GPAServiceImpl extends NFCActivity implements GPAService {
	
	/**
	 * Every caller gets this same array instance, so a change made by one caller shows up in later
	 * results.
	 */
	private byte[] challenge = {0x01, 0x02, 0x03, 0x04, 
						0x05, 0x06, 0x07, 0x08};

	private String seid = "CF4C6DA0";
	public GPAServiceImpl(NFCApplication app) {
	}
	
		
	@Override	
	public byte[] getChallenge(byte keyId) {
		return challenge;
	}
	
	@Override
	public String getSEID() {
		return seid;
	}

	@Override
	public boolean installApp(String appName, byte[] data) {
		return true;
	}

	@Override
	public byte[] prepareReadAppDataCommand(String AppName, byte[] appUD, byte[] keypairID, byte reserve) {
		return challenge;
	}

	@Override
	public byte[] prepareWriteAppDataCommand(String appname, byte[] appdata, byte[] keypairID, byte appdata_type, byte[] appdata_handle) {
		return challenge;
	}	
	
	@Override
	public byte[] readAppData(String appName, byte type, byte[] data) {
		return challenge;
	}

	@Override
	public byte[] readAppData(byte[] command) {
		return challenge;
	}
	
	@Override
	public boolean writeAppData(byte[] data) {
		return true;
	}

	@Override
	public void shutDown() {
	}
}
