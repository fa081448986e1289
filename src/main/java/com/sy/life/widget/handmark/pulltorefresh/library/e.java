package com.sy.life.widget.handmark.pulltorefresh.library;

/**
 * Mode: pulling from the top of the list, or no pulling at all.
 */
public enum e {
	PULL_FROM_START, DISABLED
}
