// Stand-in for the SIMalliance Open Mobile API Reader: the device's embedded secure element (stubs' SmartMxAdapter).
package org.simalliance.openmobileapi;

import com.solrilio.android.nfc.io.SmartMxAdapter;

import java.io.IOException;

public class Reader {
	private final SmartMxAdapter element;

	Reader(SmartMxAdapter element) {
		this.element = element;
	}

	/** A session is a wired connection to the element, which it refuses while in card emulation. */
	public Session openSession() throws IOException {
		int handle = element.openSecureElementConnection();
		if (handle < 0)
			throw new IOException("secure element not available");
		return new Session(element, handle);
	}
}
