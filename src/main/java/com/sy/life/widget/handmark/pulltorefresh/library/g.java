package com.sy.life.widget.handmark.pulltorefresh.library;

/**
 * Pull event listener: told each state the pull passes through.
 */
public interface g {
	void a(m state);
}
