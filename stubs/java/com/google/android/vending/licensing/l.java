/*
 * Stand-in for the licence library's policy, under the shortened name the app uses: it keeps the
 * context and obfuscator it is given.
 */
package com.google.android.vending.licensing;

import android.content.Context;

public class l {
	final Context context;
	final AESObfuscator obfuscator;

	public l(Context context, AESObfuscator obfuscator) {
		this.context = context;
		this.obfuscator = obfuscator;
	}
}
