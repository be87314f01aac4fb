package jp.bravevo.atb48;

import android.view.View;

/**
 * Opens the monster switch table in the owning debug menu on click.
 */
class MonsterTableListener implements View.OnClickListener
{
	final DebugMenu table;

	MonsterTableListener( DebugMenu menu )
	{
		table = menu;
	}

	@Override
	public void onClick(View v)
	{
		table.openSwitchTable("モンスター図鑑", SwitchTable.SWITCHTABLE_MONSTER);
	}
}
