/*
 * Opens a new DebugMenu on the selector's activity on each Setting click, without dismissing the
 * scene-select dialog.
 */
package jp.bravevo.atb48;

import android.view.View;

class SettingButtonListener implements View.OnClickListener
{
	final SceneSelectRunnable owner;

	SettingButtonListener( SceneSelectRunnable runnable )
	{
		owner = runnable;
	}

	@Override
	public void onClick(View v)
	{
		new DebugMenu( owner.owner.activity ).show();
	}
}
