package com.sy.life.widget.handmark.pulltorefresh.library;

/**
 * The refresh listener under its readable name.
 */
public interface OnRefreshListener extends h {
}
