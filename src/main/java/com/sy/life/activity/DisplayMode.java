/*
 * Three display modes, NONE, LIST and PAGER, with no data or behaviour attached.
 */
package com.sy.life.activity;

public enum DisplayMode {
    NONE,

    LIST,
    
    PAGER;
}
