/*
 * Shows a plain alert with one OK button when run, so it has to run on the UI thread;
 * BillingHelper.showDialog posts it there.
 */
package com.valvirio.ffatb.billing;

import android.app.Activity;
import android.app.AlertDialog;

import com.valvirio.android_googleplay.ffatb.R;

/**
 * ダイアログ表示
 */
class MessageDialog implements Runnable {
	
	final BillingHelper owner;
	
	private final Activity activity;

	private final String message;

	private final int messageRes;

	MessageDialog(BillingHelper owner, Activity activity, String message, int messageRes) {
		this.owner = owner;
		this.activity = activity;
		this.message = message;
		this.messageRes = messageRes;
	}

	public void run() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
		AlertDialog alertDialog = null;
		// Without extra text the resource string is the body. With extra text the resource becomes
		// the title and the text the body. The OK button has no listener, so it only dismisses.
		if (message == null) {
			alertDialogBuilder.setMessage(activity.getString(messageRes));
		} else {
			alertDialogBuilder.setTitle(activity.getString(messageRes));
			alertDialogBuilder.setMessage(message);
		}
		alertDialogBuilder.setNeutralButton(activity.getString(R.string.dialog_ok), null);
		alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

}
