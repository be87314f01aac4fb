/*
 * Callback for queryInventoryAsync, run on the main thread; the inventory is null on failure.
 */
package com.valvirio.ffatb.billing.util;

public interface QueryInventoryFinishedListener {
	void onQueryInventoryFinished(IabResult result, Inventory inventory);
}
