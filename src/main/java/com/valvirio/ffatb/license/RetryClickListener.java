/*
 * Handles the retry dialog's retry button by starting a fresh RetryLicenseCheckTask with the same
 * manager and activity. dialogShowing stays set while the retry runs.
 */
package com.valvirio.ffatb.license;

import android.app.Activity;
import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
	final LicenseRetryDialog retryDialog;
	private final Activity activity;

	RetryClickListener(LicenseRetryDialog retryDialog, Activity activity){
		this.retryDialog = retryDialog;
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new RetryLicenseCheckTask(retryDialog.manager, activity).execute();
	}
}
