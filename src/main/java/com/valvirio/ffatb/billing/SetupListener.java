/*
 * Handles the end of the IabHelper setup started by SetupRunnable. On failure it shows the store
 * message and clears busy. On success it starts an asynchronous inventory query that reports to
 * the runnable's inventoryListener, and busy stays set.
 */
package com.valvirio.ffatb.billing;

import com.valvirio.android_googleplay.ffatb.R;
import com.valvirio.ffatb.billing.util.IabResult;
import com.valvirio.ffatb.billing.util.OnIabSetupFinishedListener;

class SetupListener implements OnIabSetupFinishedListener {

	final SetupRunnable owner;

	SetupListener(SetupRunnable owner) {
		this.owner = owner;
	}
	
	@Override
	public void onIabSetupFinished(IabResult result) {
		if (result.isFailure()) {
			owner.outer.showMessage(owner.activity, R.string.iab_gp_unconnect_store);
			owner.outer.busy = false;
		} else {
			owner.outer.log("Setup successful.");
			owner.outer.iabHelper.queryInventoryAsync(owner.inventoryListener);
		}
	}

}
