/*
 * Listens for the broadcast the system sends when the user unlocks the device, and then calls the
 * native resume action; any other action is ignored.
 */
package com.valvirio.ffatb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import jp.bravevo.atb48.JniUtil;

/** Resumes the native side once the user unlocks the screen, for the resume that
 * {@link MainActivity#onResume()} skipped while the device was locked. */
class UserPresentReceiver extends BroadcastReceiver {
	/** Activity that registers this receiver. */
	final MainActivity activity;

	UserPresentReceiver(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		// The constant is the receiver of equals, so an intent with a null action gives false
		// instead of throwing.
		if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
			JniUtil.onResumeAction();
		}
	}
}
