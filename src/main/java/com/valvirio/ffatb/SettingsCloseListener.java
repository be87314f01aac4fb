package com.valvirio.ffatb;

import android.content.DialogInterface;

import jp.bravevo.atb48.JniUtil;

/** Provides a {@link android.content.DialogInterface.OnClickListener} that
 * exits the settings menu. */
class SettingsCloseListener implements DialogInterface.OnClickListener {
	/** Task that built the settings dialog. */
	final SettingsDialogRunnable settings;

	SettingsCloseListener(final SettingsDialogRunnable settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int arg1) {
		dialog.dismiss();
		// Closing reports 1, unlike a cancel, which reports 0.
		JniUtil.appBridgeDialogCallback(1);
	}
}
