package com.valvirio.ffatb;

import android.content.DialogInterface;

/** Provides a {@link android.content.DialogInterface.OnClickListener} that
 * cancels the dialog. */
class ShareCancelClickListener implements DialogInterface.OnClickListener {
	/** Task that built the share dialog. */
	final FacebookShareDialogRunnable shareDialog;

	ShareCancelClickListener(final FacebookShareDialogRunnable shareDialog) {
		this.shareDialog = shareDialog;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int arg1) {
		// Calling cancel instead of dismiss runs the OnCancelListener, which clears
		// facebookWindowOpen and reports 0.
		dialog.cancel();
	}
}
