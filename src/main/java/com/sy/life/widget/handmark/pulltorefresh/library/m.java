package com.sy.life.widget.handmark.pulltorefresh.library;

/**
 * State of a pull.
 */
public enum m {
	RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
}
