/*
 * Receives the outcome of the purchase flow that PurchaseTask launches. It stores that outcome in
 * the task's iabResult and clears isProcessing, which releases the task's polling loop.
 */
package com.valvirio.ffatb.billing;

import com.valvirio.ffatb.billing.util.IabResult;
import com.valvirio.ffatb.billing.util.OnIabPurchaseFinishedListener;
import com.valvirio.ffatb.billing.util.Purchase;

import jp.bravevo.atb48.JniUtil;

/**
 * 購入処理結果
 */
class PurchaseFinishedListener implements OnIabPurchaseFinishedListener {

	final PurchaseTask task;

	PurchaseFinishedListener(PurchaseTask task) {
		this.task = task;
	}

	@Override
	public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
		task.owner.log("Purchase finished: " + result + ", purchase: " + purchase);
		if (result.isFailure()) {
			// Response 7 on a non-consumable still marks the item as owned. Every failure leaves a
			// non-OK result, so PurchaseTask goes on to check the inventory.
			if (result.getResponse() == 7 && (task.productType == task.owner.TYPE_NON_CONSUMABLE)) {
				JniUtil.addProductIndex(task.productIndex);
			}
			task.owner.log("Error purchasing: " + result);
			task.iabResult = result;
			task.isProcessing = false;
			return;
		} else {
			if (task.productType == task.owner.TYPE_NON_CONSUMABLE) {
				String id = BillingHelper.itemIdsNonConsumable[task.productIndex];
				// If the returned sku differs from the requested id, the item is not credited, but
				// the successful result is still stored.
				if (purchase.getSku().equals(id)) {
					JniUtil.addProductIndex(task.productIndex);
					task.owner.purchases.put(id, purchase);
					task.owner.log("Purchase successful: " + id);
				}
				task.iabResult = result;
			} else {
				// Consumables are consumed right away; a null purchase gives a null result.
				task.iabResult = task.consumePurchase(purchase);
			}
			task.isProcessing = false;
		}
	}

}
