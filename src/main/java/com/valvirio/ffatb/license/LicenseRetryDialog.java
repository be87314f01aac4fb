/*
 * Runnable that builds and shows, on the UI thread, the dialog offered after a license is denied.
 * Its exit button and its cancel listener finish the activity, and its retry button reruns the
 * check. Each listener reaches the shared manager through this object's manager field.
 */
package com.valvirio.ffatb.license;

import android.app.Activity;
import android.app.AlertDialog;

import com.valvirio.android_googleplay.ffatb.R;

class LicenseRetryDialog implements Runnable {

	final LicenseManager manager;
	private final Activity activity;
	LicenseRetryDialog(LicenseManager manager, Activity activity) {
		this.manager = manager;
		this.activity = activity;
	}

	@Override
	public void run() {
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);            
		alert.setTitle(R.string.iab_gp_licensed_title);            
		alert.setMessage(R.string.iab_gp_licensed_retry);
		alert.setPositiveButton(activity.getString(R.string.iab_gp_licensed_btn_exit), new ExitClickListener(LicenseRetryDialog.this, activity));
		alert.setNegativeButton(activity.getString(R.string.iab_gp_licensed_btn_retry), new RetryClickListener(LicenseRetryDialog.this, activity));
		alert.setOnCancelListener(new CancelListener(LicenseRetryDialog.this ,activity));
		alert.setCancelable(false);
		alert.create().show();
	}
}
