/*
 * Checked exception that the GPA factory and service throw with a message.
 */
package com.solrilio.android.exception;

final public class GpaException extends Exception{

	public GpaException(String msg){
		super(msg);
	}
}
