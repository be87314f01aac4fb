/*
 * Receives the result of consuming a purchase. A failure is only logged; on success the purchase's
 * item ID is looked up in BillingHelper.itemIdsConsumable and its position is passed to the native
 * side.
 */
package com.valvirio.ffatb.billing;

import com.valvirio.ffatb.billing.util.IabResult;
import com.valvirio.ffatb.billing.util.OnConsumeFinishedListener;
import com.valvirio.ffatb.billing.util.Purchase;

import java.util.Arrays;

import jp.bravevo.atb48.JniUtil;

/**
 * 購入の消費結果: a consumed purchase credits its consumable, by its place in itemIdsConsumable.
 */
class ConsumeListener implements OnConsumeFinishedListener {

	final SetupRunnable owner;

	ConsumeListener(SetupRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onConsumeFinished(Purchase purchase, IabResult result) {
		if (result.isFailure()) {
			owner.outer.log("Error while consuming: " + result);
			return;
		}
		// Uses the first equal entry, e.g. 2 for the third ID; an ID not in the list gives -1 and
		// credits nothing.
		int index = Arrays.asList(BillingHelper.itemIdsConsumable).indexOf(purchase.getSku());
		if (index >= 0) JniUtil.addConsumableProductIndex(index);
	}

}
