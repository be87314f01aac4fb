/*
 * Handles the inventory query result for SetupRunnable. On failure it shows the store-connection
 * message. On success it marks the store available, puts each owned non-consumable into the outer
 * purchases map and starts a consume for each owned consumable through the owner's
 * ConsumeListener.
 */
package com.valvirio.ffatb.billing;

import com.valvirio.android_googleplay.ffatb.R;
import com.valvirio.ffatb.billing.util.IabResult;
import com.valvirio.ffatb.billing.util.Inventory;
import com.valvirio.ffatb.billing.util.QueryInventoryFinishedListener;

/**
 * インベントリ取得完了: records the owned non-consumables and consumes the owned consumables.
 */
class InventoryListener implements QueryInventoryFinishedListener {

	final SetupRunnable owner;

	InventoryListener(SetupRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
		if (result.isFailure()) {
			owner.outer.showMessage(owner.activity, R.string.iab_gp_unconnect_store);
			// Cleared on the failure path too, so a failed query does not leave the outer helper
			// marked busy.
			owner.outer.busy = false;
			return;
		}
		owner.outer.log("Query inventory was successful.");
		owner.outer.storeUnavailable = false;
		for (String id : BillingHelper.itemIdsNonConsumable) {
			if (inventory.hasPurchase(id)) owner.outer.purchases.put(id, inventory.getPurchase(id));
		}
		// Consumables still owned were bought but not yet credited; consuming credits them.
		for (String id : BillingHelper.itemIdsConsumable) {
			if (inventory.hasPurchase(id)) owner.outer.iabHelper.consumeAsync(inventory.getPurchase(id), owner.consumeListener);
		}
		// Cleared before the started consumes finish; their results arrive later on
		// ConsumeListener.
		owner.outer.busy = false;
	}

}
