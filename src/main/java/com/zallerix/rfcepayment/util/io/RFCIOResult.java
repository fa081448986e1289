/*
 * Mutable holder pairing an integer result code with response bytes, returned by HTTP and card
 * exchanges.
 */
package com.zallerix.rfcepayment.util.io;

public class RFCIOResult
{
    public static final int RFC_HTTP_SUCCESS = 200;

    public static final int RFC_HTTP_TIMEOUT = 100;

    public static final int RFC_READER_SUCCESS = 3100;

    public static final int RFC_READER_REQERR = 3101;

    private int resultCode;

    private byte[] resultDataBytes;

    public RFCIOResult() {
        // 3101 equals RFC_READER_REQERR, so a new result counts as failed until success is set.
        this.resultCode = 3101;
        this.resultDataBytes = null;
    }

    public RFCIOResult(int rsCode, byte[] rsDataBytes) {
        this.resultCode = rsCode;
        this.resultDataBytes = rsDataBytes;
    }

    public byte[] getResult() {
        return this.resultDataBytes;
    }

    public int getResultCode() {
        return this.resultCode;
    }

    /**
     * Stores the array reference as given, without copying it.
     */
    public void setResult(byte[] rsDataBytes) {
        this.resultDataBytes = rsDataBytes;
    }

    public void setResultCode(int rsCode) {
        this.resultCode = rsCode;
    }
}
