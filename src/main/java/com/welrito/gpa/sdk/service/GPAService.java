package com.welrito.gpa.sdk.service;

public interface GPAService {
	
	/**
	 * Get a challenge for external authentication
	 * @param keyId External Authenticate key Id
	 * @return Challenge
	 */
	public byte[] getChallenge(byte keyId);
	
	/**
	 * Get SEID of the secure element 
	 * @return SEID
	 */
	public String getSEID();

	/**
	 * Install AppData onto SecureElement 
	 * @param appName application name
	 * @param data application data to Install
	 * @return true if installed
	 */
	public boolean installApp(String appName, byte[] data);

	/**
	 * 
	 * @param AppName
	 * @param keypairID
	 * @param appUD
	 * @param reserve
	 * @return readapp command
	 */
	public byte[] prepareReadAppDataCommand(String AppName, byte[] keypairID, byte[] appUD, byte reserve);
	
	/**
	 * 
	 * @param appname
	 * @param keypairID
	 * @param appdata
	 * @param appdata_type
	 * @param appdata_handle
	 * @return writeapp command
	 */
	public byte[] prepareWriteAppDataCommand(String appname, byte[] keypairID, byte[] appdata, byte appdata_type, byte[] appdata_handle);

	
	/**
	 * Read AppData from SecureElement
	 * @return AppData
	 */
	public byte[] readAppData(String AppName, byte keyId, byte[] challenge);
	
	/**
	 * Read AppData from SecureElement
	 * @return AppData
	 */
	public byte[] readAppData(byte[] command);
	
	/**
	 * Write AppData to SecureElement
	 * @param data data to write
	 * @return true if written
	 */
	public boolean writeAppData(byte[] data);
	
	/**
	 * When UI components are shutdown, the shutdown method 
	 * should be called in their lifecycle functions, such as onPause method.
	 */
	public void shutDown();
}
