/*
 * Defers creating a PurchaseTask to the thread it runs on. BillingHelper.purchase posts it to the
 * UI thread, where an AsyncTask has to be created and executed.
 */
package com.valvirio.ffatb.billing;

import android.app.Activity;

class PurchaseRunnable implements Runnable {

	final BillingHelper outer;

	Activity			activity;

	int					productType;
	int					productIndex;

	public PurchaseRunnable(BillingHelper owner, Activity activity, int productType, int productIndex) {
		this.outer = owner;
		this.activity = activity;
		this.productType = productType;
		this.productIndex = productIndex;
	}

	public void run() {
		new PurchaseTask(outer, activity, productType, productIndex).execute();
	}

}
