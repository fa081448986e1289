/*
 * Reads a card's ATR, connection state and applet select response.
 */
package com.solrilio.smartcard;

public interface SmartCard {
    byte[] getAtr();
    boolean isConnected();
    byte[] getResponse();
}
