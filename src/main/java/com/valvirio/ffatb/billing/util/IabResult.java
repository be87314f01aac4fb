/*
 * Holds one billing operation's code and message; isFailure treats every code but 0 as failure, so
 * store errors and the helper's negative codes fail alike.
 */
package com.valvirio.ffatb.billing.util;

/**
 * The outcome of a billing operation: the store's response code (0 is success, negative codes are
 * the helper's own) and a message.
 */
public class IabResult {
	int		response;
	String	message;

	public IabResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public int getResponse() {
		return response;
	}

	public String getMessage() {
		return message;
	}

	public boolean isFailure() {
		return response != 0;
	}

	public String toString() {
		return "IabResult: " + message + " (response: " + response + ")";
	}
}
