/*
 * Empty subclass that places FFATB48Activity in this package; all behavior is inherited.
 */
package com.valvirio.android_googleplay.ffatb;

import com.valvirio.ffatb.FFATB48Activity;

public class FFATB48 extends FFATB48Activity {

}
