package com.valvirio.ffatb;

/**
 * Calling the native method throws UnsatisfiedLinkError unless its library is loaded first.
 */
public class TwitterLoginActivityb {
	// Implemented in the native library.
	public static native int a(int value);
}
