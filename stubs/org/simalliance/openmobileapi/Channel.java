// Stand-in for the SIMalliance Open Mobile API Channel: a logical channel to an applet of a secure element.
package org.simalliance.openmobileapi;

public class Channel {
	private final byte[] selectResponse;
	private boolean closed;

	Channel(byte[] selectResponse) {
		this.selectResponse = selectResponse;
	}

	public byte[] getSelectResponse() {
		return selectResponse.clone();
	}

	public boolean isClosed() {
		return closed;
	}

	public void close() {
		closed = true;
	}
}
