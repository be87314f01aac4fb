/*
 * Closes the activity when the license retry dialog is cancelled, then clears the shared manager's
 * dialogShowing flag so the one-minute timeout check no longer skips.
 */
package com.valvirio.ffatb.license;

import android.app.Activity;
import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {

	final LicenseRetryDialog retryDialog;
	private final Activity activity;

	CancelListener(LicenseRetryDialog retryDialog, Activity activity){
		this.retryDialog = retryDialog;
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
		retryDialog.manager.dialogShowing = false;
	}

}
