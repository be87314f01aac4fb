/*
 * Application activity that takes all of its behavior from MainActivity and adds nothing of its
 * own.
 */
package jp.bravevo.atb48;

import com.valvirio.ffatb.MainActivity;

public class FFATB48 extends MainActivity {

}
