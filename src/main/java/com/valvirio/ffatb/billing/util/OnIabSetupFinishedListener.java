/*
 * Callback for startSetup, from a failed bind or from the connection check.
 */
package com.valvirio.ffatb.billing.util;

public interface OnIabSetupFinishedListener {
	void onIabSetupFinished(IabResult result);
}
