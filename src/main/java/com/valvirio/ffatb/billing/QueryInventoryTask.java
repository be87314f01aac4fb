/*
 * Loads owned purchases and product details for an id array in the background and stores them in
 * the owner's purchases and skuDetails maps. onPreExecute shows a cancellable progress dialog
 * whose cancel stops the task. onPostExecute or onCancelled then reports the outcome and calls
 * finish, which drops the task's references and clears owner.busy. inventoryNeedsRefresh is
 * cleared only after a full success.
 */
package com.valvirio.ffatb.billing;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.RemoteException;

import com.valvirio.android_googleplay.ffatb.R;
import com.valvirio.ffatb.billing.util.IabException;
import com.valvirio.ffatb.billing.util.IabHelper;
import com.valvirio.ffatb.billing.util.IabResult;
import com.valvirio.ffatb.billing.util.Inventory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

class QueryInventoryTask extends AsyncTask<String[], Void, Boolean> implements DialogInterface.OnCancelListener {

	final BillingHelper owner;

	IabResult				iabResult;

	Activity				activity;

	ProgressDialog			dialog				= null;

	public QueryInventoryTask(BillingHelper owner, Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(String[]... params) {
		owner.log("doInBackground");
		Boolean result = false;
		// Starts as OK and is replaced in each catch; a null value afterwards means an unexpected
		// exception.
		iabResult = new IabResult(IabHelper.BILLING_RESPONSE_RESULT_OK, "successful.");

		String[] idSet = params[0];
		try {
			// Passing false asks only for owned purchases; the details come from the per-id loop
			// below.
			Inventory inventory = owner.iabHelper.queryInventory(false, null);
			for (int i = 0; i < idSet.length; i++) {
				String id = idSet[i];
				if (inventory.hasPurchase(id)) {
					owner.purchases.put(id, inventory.getPurchase(id));
				}
			}
			// Details are requested one id at a time into the same inventory. The first non-OK
			// response aborts the load, and purchases already stored stay in the map.
			for (int i = 0; i < idSet.length; i++) {
				List<String> skus = new ArrayList<String>();
				skus.add(idSet[i]);
				int response = owner.iabHelper.querySkuDetails(inventory, skus);
				if (response != IabHelper.BILLING_RESPONSE_RESULT_OK) {
					throw new IabException(response, "Error refreshing inventory (querying prices of items).");
				}
			}
			// Ids without returned details are skipped, so getDetails yields null for them.
			for (int i = 0; i < idSet.length; i++) {
				String id = idSet[i];
				if (inventory.hasDetails(id)) {
					owner.skuDetails.put(id, inventory.getSkuDetails(id));
				}
			}
			result = true;
		} catch (RemoteException e) {
			iabResult = new IabException(IabHelper.IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.", e).getResult();
		} catch (JSONException e) {
			iabResult = new IabException(IabHelper.IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.", e).getResult();
		} catch (IabException e) {
			iabResult = e.getResult();
		} catch (Exception ex) {
			iabResult = null;
		}
		return result;
	}

	/**
	 * Called from both end paths, so busy is cleared whether the task finishes or is cancelled.
	 */
	protected void finish() {
		dialog = null;
		activity = null;
		iabResult = null;
		owner.busy = false;
	}

	public void onCancel(DialogInterface dialog) {
		owner.log("onCancel");
		// cancel(true) interrupts the background work; AsyncTask then calls onCancelled in place
		// of onPostExecute.
		this.cancel(true);
	}

	protected void onCancelled() {
		owner.log("onCancelled");
		if (dialog != null) dialog.dismiss();
		owner.showMessage(activity, R.string.iab_gp_cancelled);
		finish();
	}

	@Override
	protected void onPostExecute(Boolean loaded) {
		owner.log("onPostExecute");
		if (dialog != null) dialog.dismiss();
		if (loaded) {
			owner.inventoryNeedsRefresh = false;
		} else {
			// A non-null result means a billing error and shows the product list error; null means
			// an unexpected exception and shows the store message.
			if (iabResult != null) {
				owner.showMessage(activity, R.string.iab_errer_get_product_list);
			} else {
				owner.showMessage(activity, R.string.iab_gp_unconnect_store_please_reboot);
			}
		}
		finish();
	}

	@Override
	protected void onPreExecute() {
		owner.log("onPreExecute");
		if (dialog == null) {
			dialog = new ProgressDialog(activity);
			dialog.setMessage(activity.getString(R.string.iab_retrieving_product_list));
			dialog.setCancelable(true);
			dialog.setOnCancelListener(this);
			dialog.show();
		}
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		owner.log("onProgressUpdate");
	}

}
