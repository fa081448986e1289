package net.pridera.framework.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * IPv4 address of the device and range checks.
 */
public final class IpUtils {

	/**
	 * @return the first non-loopback IPv4 address of the device, or null
	 */
	public static String getIpAddress() {
		try {
			if (NetworkInterface.getNetworkInterfaces() == null) return null;
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) return address.getHostAddress();
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * @param ranges entries whose first two fields are the first and the last address of a range
	 * @return true if ip lies in one of the ranges
	 */
	public static boolean isInIpRanges(ArrayList ranges, String ip) {
		long value = toLong(ip);
		for (Object o : ranges) {
			String[] range = (String[])o;
			if (value >= toLong(range[0]) && value <= toLong(range[1])) return true;
		}
		return false;
	}

	private static long toLong(String ip) {
		ip = ip.trim();
		if (ip.indexOf('.') < 0) return Long.parseLong(ip);
		long value = 0;
		for (String part : ip.split("\\.")) value = (value << 8) | Integer.parseInt(part.trim());
		return value;
	}
}
