/*
 * Runs one purchase. onPreExecute shows an uncancellable progress dialog. doInBackground launches
 * the purchase flow and polls every 100 ms until PurchaseFinishedListener clears isProcessing. An
 * item already in owner.purchases skips the flow: a non-consumable is marked owned again and a
 * consumable is consumed. A non-OK result triggers an inventory check, so an item the store does
 * hold can still be credited. onPostExecute turns iabResult into a toast or message and clears
 * owner.busy.
 */
package com.valvirio.ffatb.billing;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.valvirio.android_googleplay.ffatb.R;
import com.valvirio.ffatb.billing.util.IabException;
import com.valvirio.ffatb.billing.util.IabHelper;
import com.valvirio.ffatb.billing.util.IabResult;
import com.valvirio.ffatb.billing.util.Inventory;
import com.valvirio.ffatb.billing.util.OnIabPurchaseFinishedListener;
import com.valvirio.ffatb.billing.util.Purchase;

import jp.bravevo.atb48.JniUtil;

class PurchaseTask extends AsyncTask<Void, Void, Boolean> {

	final BillingHelper owner;

	/**
	 * A message starting with this marks a purchase credited through the inventory check; only
	 * such a result shows the success toast.
	 */
	final String recoveryCode = "isATB48Recovery";

	/**
	 * 購入処理結果
	 */
	OnIabPurchaseFinishedListener iabPurchaseFinishedListener = new PurchaseFinishedListener(this);

	Activity			activity;

	int					productType;
	int					productIndex;

	/**
	 * Set here before launching, and cleared by PurchaseFinishedListener while doInBackground
	 * polls it from the background thread.
	 */
	boolean				isProcessing;

	IabResult			iabResult;

	ProgressDialog		dialog				= null;

	public PurchaseTask(BillingHelper owner, Activity activity, int productType, int productIndex) {
		this.owner = owner;
		this.activity = activity;
		this.productType = productType;
		this.productIndex = productIndex;
		this.isProcessing = false;
		this.iabResult = null;
	}

	/**
	 * Consumes through IabHelper, then reports the index through
	 * JniUtil.addConsumableProductIndex. A failed consume returns the exception's result and skips
	 * the report; a null purchase returns null.
	 */
	protected IabResult consumePurchase(Purchase purchase) {
		IabResult result = null;
		if (purchase != null) {
			try {
				owner.iabHelper.consume(purchase);
				JniUtil.addConsumableProductIndex(productIndex);
				result = new IabResult(IabHelper.BILLING_RESPONSE_RESULT_OK, "successful.");
			} catch (IabException e) {
				result = e.getResult();
			}
		}
		return result;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		owner.log("doInBackground");

		// The work runs only if onPreExecute managed to show its dialog; otherwise this returns
		// false and the user sees the store message.
		if (dialog != null) {
			// productIndex is already relative to its own array, because BillingHelper.purchase
			// reduces consumable indexes; an out-of-range index leaves id null.
			String id = null;
			if (productType == owner.TYPE_NON_CONSUMABLE) {
				if (productIndex < BillingHelper.itemIdsNonConsumable.length) {
					id = BillingHelper.itemIdsNonConsumable[productIndex];
				}
			} else {
				if (productIndex < BillingHelper.itemIdsConsumable.length) {
					id = BillingHelper.itemIdsConsumable[productIndex];
				}
			}

			try {
				if (owner.purchases.get(id) != null) {
					if (productType == owner.TYPE_NON_CONSUMABLE) {
						JniUtil.addProductIndex(productIndex);
						owner.log("Already owned: " + id);
						iabResult = new IabResult(7, "item already owned");
					} else {
						iabResult = consumePurchase(owner.purchases.remove(id));
					}
					return true;
				}
				// 商品の購入
				isProcessing = true;
				// 10001 is the request code. The outcome reaches iabPurchaseFinishedListener
				// through IabHelper.handleActivityResult, which BillingHelper.handleActivityResult
				// calls.
				owner.iabHelper.launchPurchaseFlow(activity, id, 10001, iabPurchaseFinishedListener);
				// 購入フローの完了を待つ
				while (isProcessing) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						return false;
					}
				}
				// 購入が成功以外の結果の場合はインベントリを確認する
				if (iabResult.getResponse() != IabHelper.BILLING_RESPONSE_RESULT_OK) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						return false;
					}
					try {
						Inventory inventory = owner.iabHelper.queryInventory(false, null);
						if (inventory.hasPurchase(id)) {
							Purchase purchase = inventory.getPurchase(id);
							if (productType == owner.TYPE_NON_CONSUMABLE) {
								JniUtil.addProductIndex(productIndex);
								owner.purchases.put(id, purchase);
								owner.log("Purchase successful: " + id);
								// OK with recoveryCode as the message tells onPostExecute to show
								// the success toast.
								iabResult = new IabResult(IabHelper.BILLING_RESPONSE_RESULT_OK, recoveryCode);
							} else {
								iabResult = consumePurchase(purchase);
							}
						}
					} catch (IabException e) {
						iabResult = null;
					}
				}
				return true;
			} catch (Exception ex) {}
		}
		return false;
	}

	@Override
	protected void onPostExecute(Boolean completed) {
		owner.log("onPostExecute");
		if (dialog != null) dialog.dismiss();
		// A failed run or a null result shows the store message. Otherwise the code picks the
		// feedback: plain OK shows nothing, 7 an already-purchased toast, 8 a cannot-purchase
		// message, the listed helper and billing errors a cancelled message, and any other code a
		// dialog with the result's text.
		if (!completed || iabResult == null) {
			owner.showMessage(activity, R.string.iab_gp_unconnect_store_please_reboot);
		} else {
			switch (iabResult.getResponse()) {
				case IabHelper.BILLING_RESPONSE_RESULT_OK:
					String message = iabResult.getMessage();
					if (message.startsWith(recoveryCode))
						Toast.makeText(activity, activity.getString(R.string.iab_mk_purchase_success), Toast.LENGTH_LONG).show();
					break;
				case 7:
					Toast.makeText(activity, activity.getString(R.string.iab_already_purchased), Toast.LENGTH_LONG).show();
					break;
				case 8:
					owner.showMessage(activity, R.string.iab_gp_cannot_purchased);
					break;
				case IabHelper.IABHELPER_UNKNOWN_ERROR:
				case IabHelper.IABHELPER_MISSING_TOKEN:
				case IabHelper.IABHELPER_UNKNOWN_PURCHASE_RESPONSE:
				case IabHelper.IABHELPER_USER_CANCELLED:
				case IabHelper.IABHELPER_SEND_INTENT_FAILED:
				case IabHelper.IABHELPER_VERIFICATION_FAILED:
				case IabHelper.IABHELPER_BAD_RESPONSE:
				case IabHelper.IABHELPER_REMOTE_EXCEPTION:
				case 1:
				case IabHelper.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE:
				case 4:
				case 5:
				case 6:
					owner.showMessage(activity, R.string.iab_purchase_cancelled);
					break;
				default:
					owner.showDialog(activity, R.string.iab_gp_errer_unknown, iabResult.getMessage());
			}
		}
		// busy is cleared after every outcome of the task.
		owner.busy = false;
	}

	@Override
	protected void onPreExecute() {
		owner.log("onPreExecute");
		try {
			if (dialog == null) {
				dialog = new ProgressDialog(activity);
				dialog.setMessage(activity.getString(R.string.iab_gp_processing_purchase));
				// Not cancellable, so the user cannot leave while the flow is pending; if showing
				// fails, dialog stays null and doInBackground skips the work.
				dialog.setCancelable(false);
				dialog.show();
			}
		} catch (Exception ex) {
			if (dialog != null) dialog.dismiss();
			dialog = null;
		}
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		owner.log("onProgressUpdate");
	}

}
