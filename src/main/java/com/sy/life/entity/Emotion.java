/*
 * Pairs an emoticon phrase with a resource id. Equality and hashCode use the phrase alone, so two
 * Emotions with the same phrase but different ids are equal and collide as keys in a set or map.
 */
package com.sy.life.entity;

/**
 * 表情实体
 * 
 */
public class Emotion {

	private int resId;
	/**
	 * Defaults to "" so equals and hashCode work on a no-argument instance; passing null to
	 * setPhrase or the constructor would make them throw.
	 */
	private String phrase = "";

	public Emotion() {
	}

	public Emotion(String phrase, int resId) {
		this.phrase = phrase;
		this.resId = resId;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof Emotion) {
			if (phrase.equals(((Emotion) o).getPhrase())) {
				return true;
			}
			return false;
		}
		// For a non-Emotion this is Object's identity check, which is false for any other object
		// and for null.
		return super.equals(o);
	}

	/**
	 * 表情文字
	 * 
	 * @return
	 */
	public String getPhrase() {
		return phrase;
	}

	/**
	 * 返回表情对应的ID号
	 * 
	 * @return
	 */
	public int getResId() {
		return resId;
	}

	@Override
	public int hashCode() {
		return phrase.hashCode();
	}

	public void setPhrase(String phrase) {
		this.phrase = phrase;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

}
