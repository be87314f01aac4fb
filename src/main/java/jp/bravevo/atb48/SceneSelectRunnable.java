/*
 * Runs on the UI thread to build the scene-select dialog. It creates a Dialog on the selector's
 * activity and stores it back in the selector. It then sets the inflated content, widens the
 * window to the screen width, shows the dialog and wires the Setting and Run buttons.
 */
package jp.bravevo.atb48;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.valvirio.android_googleplay.ffatb.R;

class SceneSelectRunnable implements Runnable
{
	final DebugSceneSelector owner;

	SceneSelectRunnable( DebugSceneSelector selector )
	{
		owner = selector;
	}

	@Override
	public void run()
	{
		// Kept on the selector so RunButtonListener can dismiss it later.
		owner.dialog = new Dialog( owner.activity );
		owner.dialog.setTitle( "シーンセレクト" );

		View contentView = owner.createContentView();
		owner.dialog.setContentView( contentView );

		// Uses the screen width in pixels from the display metrics, so the dialog spans the full
		// width.
		int width = owner.activity.getResources().getDisplayMetrics().widthPixels;
		WindowManager.LayoutParams wp = owner.dialog.getWindow().getAttributes();
		wp.width = width;
		owner.dialog.getWindow().setAttributes( wp );

		owner.dialog.show();

		Button btn = (Button)contentView.findViewById(R.id.btn_setting);
		btn.setOnClickListener( new SettingButtonListener(this) );

		btn = (Button)contentView.findViewById(R.id.btn_run);
		// The Run listener keeps contentView so it can read the radio group when clicked.
		btn.setOnClickListener( new RunButtonListener(this, contentView) );
	}
}
