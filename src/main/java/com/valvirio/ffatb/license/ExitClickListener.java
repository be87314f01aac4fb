/*
 * Handles the retry dialog's exit button: finishes the activity, then clears dialogShowing on the
 * shared LicenseManager so the timeout check is no longer suppressed.
 */
package com.valvirio.ffatb.license;

import android.app.Activity;
import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {

	final LicenseRetryDialog retryDialog;
	private final Activity activity;

	ExitClickListener(LicenseRetryDialog retryDialog, Activity activity){
		this.retryDialog = retryDialog;
		this.activity =  activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
		retryDialog.manager.dialogShowing = false;
	}

}
