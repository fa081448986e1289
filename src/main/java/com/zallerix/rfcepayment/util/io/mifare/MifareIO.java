package com.zallerix.rfcepayment.util.io.mifare;

/**
 * IO handler for Mifare Classic cards (see MifareClassicIO).
 */
public interface MifareIO {
}
