// Stand-in for the SIMalliance Open Mobile API Session: an open session with a secure element reader.
package org.simalliance.openmobileapi;

public class Session {
	private boolean closed;

	public boolean isClosed() {
		return closed;
	}

	public void close() {
		closed = true;
	}
}
