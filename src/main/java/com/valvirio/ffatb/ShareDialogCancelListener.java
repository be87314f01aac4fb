package com.valvirio.ffatb;

import android.content.DialogInterface;

import jp.bravevo.atb48.JniUtil;

/** Provides a {@link android.content.DialogInterface.OnCancelListener} that
 * clears the open flag and reports the cancel to native code. */
class ShareDialogCancelListener implements DialogInterface.OnCancelListener {
	/** Task that built the share dialog. */
	final FacebookShareDialogRunnable shareDialog;

	ShareDialogCancelListener(final FacebookShareDialogRunnable shareDialog) {
		this.shareDialog = shareDialog;
	}

	@Override
	public void onCancel(final DialogInterface arg0) {
		// Clearing the flag lets a later session callback open the window again.
		shareDialog.activity.facebookWindowOpen = false;
		JniUtil.appBridgeDialogCallback(0);
	}
}
