/*
 * Runnable run on the UI thread that shows a non-cancelable alert carrying the license error code.
 * Its single button finishes the activity and clears the manager's dialogShowing flag.
 */
package com.valvirio.ffatb.license;

import android.app.Activity;
import android.app.AlertDialog;

import com.valvirio.android_googleplay.ffatb.R;

class ErrorDialog implements Runnable {
	private final Activity activity;
	private final int errorCode;
	final LicenseManager manager;

	ErrorDialog(LicenseManager manager, Activity activity, int errorCode) {
		this.manager = manager;
		this.activity = activity;
		this.errorCode  = errorCode;
	}

	@Override
	public void run() {
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setTitle(R.string.iab_gp_licensed_title);
        // The code is appended on a new line after the localized message, e.g. code 3 gives
        // "...\nError code: 3".
        alert.setMessage(String.format("%s \nError code: %d", activity.getString(R.string.iab_gp_errer_unknown), errorCode));
        alert.setNeutralButton(activity.getString(R.string.dialog_ok), new ErrorDialogClickListener(ErrorDialog.this, activity));
		alert.setCancelable(false);
        alert.create().show();
	}

}
