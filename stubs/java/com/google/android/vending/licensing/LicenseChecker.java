/*
 * Stand-in for the licence library's checker and the licence server behind it. The server is not on
 * this machine, so every check is refused: dontAllow with the not-licensed reason, posted to the main
 * thread after checkAccess has returned, as the real service answers later. The public key is taken
 * as it comes and checks nothing.
 */
package com.google.android.vending.licensing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LicenseChecker {
	/** The reason the server gives for an app that is not licensed. */
	static final int NOT_LICENSED = 0x0231;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean refused;
	private boolean destroyed;

	public LicenseChecker(Context context, l policy, String base64PublicKey) {
	}

	/**
	 * The policy is never consulted, whereas the library's checker calls allow at once when the
	 * policy already permits access.
	 */
	public synchronized void checkAccess(final LicenseCheckerCallback callback) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (destroyed) return;
				refused = true;
				callback.dontAllow(NOT_LICENSED);
			}
		});
	}

	/** True once a check has been refused. */
	public boolean b() {
		return refused;
	}

	public void onDestroy() {
		destroyed = true;
	}
}
