/*
 * Click handler that asks the DebugMenu to open the monster switch table, titled as the monster
 * encyclopedia.
 */
package jp.bravevo.atb48;

import android.view.View;

class MonsterTableListener implements View.OnClickListener
{
	final DebugMenu menu;

	MonsterTableListener( DebugMenu menu )
	{
		this.menu = menu;
	}

	@Override
	public void onClick(View v)
	{
		menu.openSwitchTable("モンスター図鑑", SwitchTable.SWITCHTABLE_MONSTER);
	}
}
