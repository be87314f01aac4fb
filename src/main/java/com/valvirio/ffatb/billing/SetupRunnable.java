/*
 * Starts IabHelper setup when run on the UI thread, and owns the listeners used afterwards:
 * setupListener for the setup result, inventoryListener for the inventory query it triggers, and
 * consumeListener. All three are built in the constructor, so they exist before run calls
 * startSetup.
 */
package com.valvirio.ffatb.billing;

import android.app.Activity;

import com.valvirio.android_googleplay.ffatb.R;
import com.valvirio.ffatb.billing.util.OnConsumeFinishedListener;
import com.valvirio.ffatb.billing.util.OnIabSetupFinishedListener;
import com.valvirio.ffatb.billing.util.QueryInventoryFinishedListener;

class SetupRunnable implements Runnable {

	final BillingHelper outer;

	/**
	 * 課金機能セットアップ
	 */
	OnIabSetupFinishedListener setupListener;

	/**
	 * インベントリ取得完了リスナーです。
	 */
	QueryInventoryFinishedListener inventoryListener;

	/**
	 * 購入の消費結果を通知します。
	 */
	OnConsumeFinishedListener consumeListener;

	Activity			activity;

	public SetupRunnable(BillingHelper owner, Activity activity) {
		this.outer = owner;
		setupListener = new SetupListener(this);
		inventoryListener = new InventoryListener(this);
		consumeListener = new ConsumeListener(this);
		this.activity = activity;
	}

	public void run() {
		try {
			// An IllegalStateException from startSetup is handled like a setup failure: the store
			// message is shown and busy is cleared.
			this.outer.iabHelper.startSetup(setupListener);
		} catch (IllegalStateException e) {
			this.outer.showMessage(activity, R.string.iab_gp_unconnect_store);
			this.outer.busy = false;
		}
	}

}
