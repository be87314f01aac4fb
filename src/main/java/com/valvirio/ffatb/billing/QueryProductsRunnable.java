/*
 * Starts a QueryInventoryTask for the given product ids on the thread it runs on; BillingHelper
 * posts it to the UI thread, where the task has to be started.
 */
package com.valvirio.ffatb.billing;

import android.app.Activity;

class QueryProductsRunnable implements Runnable {

	final BillingHelper outer;

	Activity			activity;
	String[]			productIds;

	public QueryProductsRunnable(BillingHelper owner, Activity activity, String[] productIds) {
		this.outer = owner;
		this.activity = activity;
		this.productIds = productIds;
	}

	public void run() {
		new QueryInventoryTask(outer, activity).execute(productIds);
	}

}
