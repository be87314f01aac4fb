/*
 * Stand-in for the licence library's callback (no registry serves the library under these names):
 * the three answers a licence check can give.
 */
package com.google.android.vending.licensing;

public interface LicenseCheckerCallback {
	void allow(int reason);

	void dontAllow(int reason);

	void applicationError(int errorCode);
}
