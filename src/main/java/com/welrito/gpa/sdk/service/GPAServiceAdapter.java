package com.welrito.gpa.sdk.service;

/**
 * 
 * GPAServiceAdapter plays as a static factory to create the implementation object
 * for GPA service interface. Every call creates a new implementation object.
 *
 */
public class GPAServiceAdapter {
	private static GPAService service = null;
	/**
	 * 
	 * @param app the NFCApplication instance
	 * @return implementation object for GPA Service interface.
	 */
	public static GPAService getGPAService(NFCApplication app) {
		service = new GPAServiceImpl(app);
		return service;
	}
}
