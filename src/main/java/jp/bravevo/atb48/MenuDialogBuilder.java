/*
 * Runnable that builds and shows the menu dialog. It fills the DebugMenu's shared checkBoxes and
 * dialog fields, which other listeners read later.
 */
package jp.bravevo.atb48;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;

import java.util.ArrayList;

class MenuDialogBuilder implements Runnable {
	
	final DebugMenu menu;
	
	MenuDialogBuilder(DebugMenu menu) {
		this.menu = menu;
	}
	
	public void run() {
		// A new empty list is made before createMenuView runs, so checkboxes recorded for an
		// earlier dialog are dropped.
		menu.checkBoxes = new ArrayList<CheckBox>();
		menu.dialog = new Dialog(menu.activity);
		View view = menu.createMenuView();
		menu.dialog.setTitle("メニュー");
		menu.dialog.setContentView(view);
		DisplayMetrics metrics = menu.activity.getResources().getDisplayMetrics();
		int width = metrics.widthPixels;
		// Sets the window to the full screen width in pixels after the content is set; the changed
		// attributes only take effect once they are written back with setAttributes.
		WindowManager.LayoutParams attrs = menu.dialog.getWindow().getAttributes();
		attrs.width = width;
		menu.dialog.getWindow().setAttributes(attrs);
		menu.dialog.show();
		
	}
}
