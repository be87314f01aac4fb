/*
 * Click handler that asks the DebugMenu to open the PDLC character switch table under its PDLC
 * character title.
 */
package jp.bravevo.atb48;

import android.view.View;

class PdlcCharTableListener implements View.OnClickListener
{
	final DebugMenu menu;

	PdlcCharTableListener( DebugMenu menu )
	{
		this.menu = menu;
	}

	@Override
	public void onClick(View v)
	{
		menu.openSwitchTable("PDLCキャラ", SwitchTable.SWITCHTABLE_PDLC_CHAR);
	}
}
