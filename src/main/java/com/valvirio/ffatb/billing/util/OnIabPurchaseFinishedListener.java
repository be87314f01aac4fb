/*
 * Callback for a purchase; the purchase is null on most failures.
 */
package com.valvirio.ffatb.billing.util;

public interface OnIabPurchaseFinishedListener {
	void onIabPurchaseFinished(IabResult result, Purchase purchase);
}
