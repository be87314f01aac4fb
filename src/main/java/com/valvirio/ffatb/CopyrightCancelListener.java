package com.valvirio.ffatb;

import android.content.DialogInterface;

import jp.bravevo.atb48.JniUtil;

/** Provides a {@link android.content.DialogInterface.OnCancelListener} that
 * informs the native code that the dialog was cancelled. */
class CopyrightCancelListener implements DialogInterface.OnCancelListener {
	//--------------------------------------------------------------------
	// Fields
	//--------------------------------------------------------------------

	/** Task that showed the copyright dialog. */
	final CopyrightDialog copyrightDialog;

	//--------------------------------------------------------------------
	// Methods and classes
	//--------------------------------------------------------------------

	/** Encapsulates the matching callback into the global context.
	 * @param copyrightDialog Non-mutable. */
	CopyrightCancelListener(final CopyrightDialog copyrightDialog) {
		// The dialog task is kept but not read by the callback.
		this.copyrightDialog = copyrightDialog;
	}

	@Override
	public void onCancel(final DialogInterface dialog) {
		// A back press or outside touch reports 0, the value the other dialogs also use for
		// cancel.
		JniUtil.appBridgeDialogCallback(0);
	}
}
