// Stand-in for the smartio card library's SmartCardChannel: a session-based channel to a smart card.
package com.smartio.card.base.io.channel;

public interface SmartCardChannel {
	void close();

	boolean isSessionOpen();
}
