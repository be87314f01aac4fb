/*
 * Stand-in for the advertising-id client's answer, under the shortened name the app uses.
 */
package com.google.android.gms.ads.b;

public class b {
	private final String id;

	b(String id) {
		this.id = id;
	}

	/** The advertising id. */
	public String a() {
		return id;
	}
}
