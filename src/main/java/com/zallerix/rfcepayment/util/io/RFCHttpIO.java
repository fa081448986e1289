/*
 * Contract for HTTP exchanges that return their outcome as an RFCIOResult and may throw any
 * exception.
 */
package com.zallerix.rfcepayment.util.io;

public interface RFCHttpIO
{
	public RFCIOResult exchange(byte[] dataBytes) throws Exception;
	public RFCIOResult exchange(byte[] dataBytes,int offset,int length) throws Exception;
	public void setRequestURL(String requestURL);
}
