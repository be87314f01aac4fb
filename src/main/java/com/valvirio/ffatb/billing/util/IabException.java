/*
 * An exception that carries an IabResult built from its code and message, so a catcher can pass
 * that same result on to a listener.
 */
package com.valvirio.ffatb.billing.util;

/**
 * A failed billing operation, carrying its result.
 */
public class IabException extends Exception {
	private static final long serialVersionUID = 1L;

	IabResult result;

	public IabException(int response, String message) {
		this(response, message, null);
	}

	public IabException(int response, String message, Exception cause) {
		super(message, cause);
		result = new IabResult(response, message);
	}

	public IabResult getResult() {
		return result;
	}
}
