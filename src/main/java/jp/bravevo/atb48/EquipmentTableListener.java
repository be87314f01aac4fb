/*
 * Click handler that asks the DebugMenu to open the equipment switch table, titled as the
 * equipment encyclopedia.
 */
package jp.bravevo.atb48;

import android.view.View;

class EquipmentTableListener implements View.OnClickListener
{
	final DebugMenu menu;

	EquipmentTableListener( DebugMenu menu )
	{
		this.menu = menu;
	}

	@Override
	public void onClick(View v)
	{
		menu.openSwitchTable("装備図鑑", SwitchTable.SWITCHTABLE_EQUIPMENT);
	}
}
