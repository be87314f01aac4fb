/*
 * Subclass with no members of its own, exposing the base FFATB48 under this package.
 */
package jp.bravevo.atb48gp;

public class FFATB48 extends com.valvirio.android_googleplay.ffatb.FFATB48
{
}
