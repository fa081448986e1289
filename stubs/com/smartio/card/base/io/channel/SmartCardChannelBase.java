// Stand-in for the smartio card library's SmartCardChannelBase: base class of SmartCardChannel implementations.
package com.smartio.card.base.io.channel;

public abstract class SmartCardChannelBase implements SmartCardChannel {
}
