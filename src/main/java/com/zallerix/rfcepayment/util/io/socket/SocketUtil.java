package com.zallerix.rfcepayment.util.io.socket;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * Provides some convenience methods of socket operation. 
 *
 */
public class SocketUtil {

	/**
	 * Connects to a peer addressed by given host name and port. A failed
	 * attempt is retried after 500 ms; the third failed attempt rethrows its
	 * exception. Returns null once maxRetry attempts are used up.
	 * 
	 * @param hostName 	The host name
	 * @param port				The port
	 * @param maxRetry			The maximum number of attempts
	 * @return 	socket, or null
	 * @throws IOException
	 */
	public static Socket connect(String hostName, int port, int maxRetry) throws IOException 
	{
		Socket socket = null;
		InetAddress hostAddr = null;
		int retryTime = 1;
		while (retryTime <= maxRetry) {
			try {
				if (hostName.equals("localhost")) {
					hostAddr = InetAddress.getLocalHost();
					socket = new Socket(hostAddr, port);
				} else {
					socket = new Socket(InetAddress.getByName(hostName), port);
				}
				break;
			} catch (UnknownHostException ux) {
				throw ux;
			} catch (IOException x) {
				x.printStackTrace();
				if (retryTime == 3) {
					throw x;
				}
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					// bypass
				}
				retryTime++;
			}
		}
		return socket;
	}

	/**
	 * Receives data segment of specific length. If invalid data or no data to
	 * appear, returns null.
	 * 
	 * @param length
	 *            expectedReceivedLength
	 * @param in
	 *            input stream
	 * @return byte array
	 * @throws IOException
	 */
	public static byte[] receive(int length, InputStream in) throws IOException {

		byte[] data = new byte[length];
		int start = 0;
		int ret;

		while (start < length) {
			ret = in.read(data, start, length - start);
			if (ret == -1) {
				break;
			}
			start += ret;
		}

		if (start != length) {
			return null;
		}

		return data;
	}

	/**
	 * Reads incoming data into a preallocated buffer, at most as many bytes
	 * as the buffer holds, with a single read call.
	 * 
	 * @param buffer
	 *            the pre-allocated buffer.
	 * @param in
	 *            input stream
	 * @return number of bytes actually received, 0 for a null buffer.
	 * @throws IOException
	 */
	public static int receiveAll(byte[] buffer, InputStream in) throws IOException {
		if (buffer == null) {
			return 0;
		} else {
			return in.read(buffer);
		}
	}
}
