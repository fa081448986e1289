package com.sy.life.util;

/**
 * Navigation state shared between screens.
 */
public final class ActivityRedirect {
	// First list position of each initial: slot 0 the head, 1..26 A..Z, -1 none
	public static int[] letterIndex = new int[27];
	// Portrait screen left by a shake; the horizontal screens return to it
	public static Class previousActivityClass;
	// Horizontal screen left on turning upright; a shake goes back to it
	public static Class lastActivityClass;
}
