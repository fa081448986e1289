/*
 * Single-method predicate; check reports whether some condition currently holds.
 */
package com.sy.life.activity;

public interface ConditionCheck {
	public abstract boolean check();
}
