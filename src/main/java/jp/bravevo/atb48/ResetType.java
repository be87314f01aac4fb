/*
 * Kinds of reset. NUM_RESETS has an ordinal equal to the count of the entries before it.
 */
package jp.bravevo.atb48;

enum ResetType
{
	RESET_SCENE,

	RESET_USERINFO,
	RESET_LOAD_SAVEDATA,
	RESET_SAVE_SAVEDATA,
	RESET_REMOVE_SAVEDATA,

	NUM_RESETS
}
