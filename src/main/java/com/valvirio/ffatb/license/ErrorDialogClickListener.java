/*
 * Handles the error dialog's only button: finishes the activity, then clears dialogShowing on the
 * manager reached through the ErrorDialog, so the timeout task may act again.
 */
package com.valvirio.ffatb.license;

import android.app.Activity;
import android.content.DialogInterface;

class ErrorDialogClickListener implements DialogInterface.OnClickListener {

	final ErrorDialog errorDialog;
	private final Activity activity;

	ErrorDialogClickListener(ErrorDialog errorDialog, Activity activity){
		this.errorDialog = errorDialog;
		this.activity =  activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
		errorDialog.manager.dialogShowing = false;
	}

}
