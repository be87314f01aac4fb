/*
 * Callback for consumeAsync, run on the main thread with the purchase and its result.
 */
package com.valvirio.ffatb.billing.util;

public interface OnConsumeFinishedListener {
	void onConsumeFinished(Purchase purchase, IabResult result);
}
