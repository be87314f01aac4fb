/*
 * Connects the inherited MainActivity hooks to the BillingHelper and LicenseManager singletons.
 * onCreate connects billing and starts a license check with this activity as the
 * LicenseCheckerCallback, and onDestroy releases both. onStart closes the activity when extra
 * files are found or the license checker has been released. Product queries, purchases and
 * restores are forwarded to BillingHelper by product index, and the license callbacks update
 * LicenseManager or show its dialogs.
 */
package com.valvirio.ffatb;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.valvirio.ApkFileChecker;
import com.valvirio.ffatb.billing.BillingHelper;
import com.valvirio.ffatb.license.LicenseManager;

public class FFATB48Activity extends MainActivity implements LicenseCheckerCallback {

	/*
	 * Activity
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the value is already true while the superclass runs its own
		// onCreate.
		launchAllowed = true;
		super.onCreate(savedInstanceState);
		BillingHelper.getInstance().connect(this);
		// The check reports back through allow, dontAllow or applicationError on this object.
		LicenseManager.getInstance().checkLicense(this, this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		BillingHelper.getInstance().dispose();
		LicenseManager.getInstance().releaseChecker();
	}

	@Override
	public void onStart() {
		super.onStart();
		// The two checks are independent, so finish can be called twice in one onStart.
		if (ApkFileChecker.checkForExtraFiles(this)) {
			finish();
		}
		if (LicenseManager.getInstance().isReleased()) {
			finish();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// onPause sets the flag and onResume clears it.
		LicenseManager.getInstance().setDialogShowing(true);
	}

	@Override
	public void onResume() {
		super.onResume();
		LicenseManager.getInstance().setDialogShowing(false);
	}

	/*
	 * ActivityResult
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Billing gets the first look at the result; if it handles it, the superclass never sees
		// it.
		if (BillingHelper.getInstance().handleActivityResult(requestCode, resultCode, intent)) return;
		super.onActivityResult(requestCode, resultCode, intent);
	}

	/*
	 * GooglePlay
	 */
	@Override
	public boolean isBusyIAB() {
		return BillingHelper.getInstance().isBusy();
	}

	@Override
	public String getProductTitle(int idx) {
		return BillingHelper.getInstance().getTitle(idx);
	}

	@Override
	public String getProductPrice(int idx) {
		return BillingHelper.getInstance().getPrice(idx);
	}

	@Override
	public String getProductDescription(int idx) {
		return BillingHelper.getInstance().getDescription(idx);
	}

	@Override
	public void purchaseProduct(int idx) {
		BillingHelper.getInstance().purchase(this, idx);
	}

	@Override
	public void sendProductRequestInit() {
		BillingHelper.getInstance().reset();
	}

	@Override
	public void sendProductRequest() {
		BillingHelper.getInstance().queryPrimaryProducts(this);
	}

	@Override
	public void sendConsumableProductRequest() {
		BillingHelper.getInstance().querySecondaryProducts(this);
	}

	@Override
	public void restoreCompletedTransactions() {
		BillingHelper.getInstance().recoverPurchases(this);
	}

	@Override
	public void cancelProductRequest() {
	}

	@Override
	public boolean isProductRequestFailed() {
		// Passes on BillingHelper's inventory-refresh-needed state as the product-request failure
		// flag.
		return BillingHelper.getInstance().isInventoryRefreshNeeded();
	}

	@Override
	public boolean isRestorationFailed() {
		return BillingHelper.getInstance().isRecovering();
	}

	/**
	 * @category LVL
	 */
	@Override
	public void allow(int reason) {
		// Callbacks that arrive after the activity began finishing are ignored, so nothing is
		// recorded or shown on a closing screen.
		if (isFinishing()) return;
		LicenseManager.getInstance().setLicensed(true);
	}

	@Override
	public void applicationError(int errorCode) {
		if (isFinishing()) return;
		LicenseManager.getInstance().showErrorDialog(this, errorCode);
	}

	@Override
	public void dontAllow(int reason) {
		if (isFinishing()) return;
		LicenseManager.getInstance().showRetryDialog(this);
	}

	/**
	 * @category Store
	 */
	@Override
	public void openEMark() {
		final String packageName = getPackageName();
		// The store page is built from this app's own package name.
		Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
		startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}

}
