package com.valvirio.ffatb;

import android.content.DialogInterface;

import jp.bravevo.atb48.JniUtil;

/** Provides a {@link android.content.DialogInterface.OnCancelListener} that
 * exits the settings menu. */
class SettingsCancelListener implements DialogInterface.OnCancelListener {
	/** Task that built the settings dialog. */
	final SettingsDialogRunnable settings;

	SettingsCancelListener(final SettingsDialogRunnable settings) {
		this.settings = settings;
	}

	@Override
	public void onCancel(final DialogInterface dialog) {
		// A back press or outside touch reports 0 to native code.
		JniUtil.appBridgeDialogCallback(0);
	}
}
