/*
 * Stand-in for the licence library's obfuscator: it keeps what it is given and obfuscates nothing,
 * since the licence server stand-in stores no answers.
 */
package com.google.android.vending.licensing;

public class AESObfuscator {
	final byte[] salt;
	final String applicationId;
	final String deviceId;

	/**
	 * Unlike the library's version, this builds no AES cipher from these values.
	 */
	public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
		this.salt = salt;
		this.applicationId = applicationId;
		this.deviceId = deviceId;
	}
}
