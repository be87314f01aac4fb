/*
 * Switch tables that DebugMenu.openSwitchTable is given. NUM_SWITCHTABLES has an ordinal equal to
 * the count of the entries before it.
 */
package jp.bravevo.atb48;

enum SwitchTable
{
	SWITCHTABLE_ZUKAN,
	SWITCHTABLE_EQUIPMENT,
	SWITCHTABLE_MONSTER,
	SWITCHTABLE_PDLC_CHAR,
	SWITCHTABLE_PDLC_WORLD,
	SWITCHTABLE_WORLD_CLEAR,

	NUM_SWITCHTABLES
}
