/*
 * Stand-in for the advertising-id client (an ad service, not on this machine), under the shortened
 * name the app uses: each call gives a new random id, as a freshly reset id would be.
 */
package com.google.android.gms.ads.b;

import android.content.Context;

import java.util.UUID;

public class a {
	public static b b(Context context) {
		return new b(UUID.randomUUID().toString());
	}
}
