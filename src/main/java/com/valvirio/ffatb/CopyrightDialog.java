package com.valvirio.ffatb;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.valvirio.android_googleplay.ffatb.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import jp.bravevo.atb48.DeviceInfo;

/**
 * ダイアログ表示
 * 
 */
class CopyrightDialog implements Runnable {

	final MainActivity activity;

	CopyrightDialog(MainActivity activity) {
		this.activity = activity;
	}

	public void run() {
		// ダイアログ表示
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				activity);
		alertDialogBuilder.setTitle(activity
				.getString(R.string.copyright_title));
		alertDialogBuilder.setPositiveButton(
				activity.getString(R.string.dialog_close),
				new CopyrightCloseListener(this));
		alertDialogBuilder
				.setOnCancelListener(new CopyrightCancelListener(
						this));
		LayoutInflater inflater = (LayoutInflater) activity
				.getApplicationContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.copyright,
				(ViewGroup) activity.findViewById(R.id.vgp_main_frame));
		((TextView) layout.findViewById(R.id.txt_version))
				.setText(DeviceInfo.getVersionName(activity));
		// Stays empty if the asset cannot be opened or read, because the catch below swallows
		// every exception; the text box then gets the empty string.
		String copyrightSrt = "";
		try {
			InputStream copyrightStream = activity.getResources().getAssets()
					.open("copyright.txt");
			BufferedReader copyrightBufferedReader = new BufferedReader(
					new InputStreamReader(copyrightStream));
			StringBuilder copyrightText = new StringBuilder();
			String copyrightLine;
			// readLine strips line endings, so each line gets a "\n" appended; a file with lines
			// therefore always yields text ending in a newline.
			while ((copyrightLine = copyrightBufferedReader.readLine()) != null) {
				copyrightText.append(copyrightLine);
				copyrightText.append("\n");
			}
			copyrightBufferedReader.close();
			copyrightSrt = copyrightText.toString();
		} catch (Exception e) {
		}
		((EditText) layout.findViewById(R.id.editText1)).setText(copyrightSrt);
		alertDialogBuilder.setView(layout);
		// show() creates and displays the dialog in one step, and the width below is then applied
		// to that dialog's own window.
		AlertDialog dialog = alertDialogBuilder.show();

		// 幅調整
		final int width = activity.getResources().getDisplayMetrics().widthPixels;
		final WindowManager.LayoutParams params = dialog.getWindow()
				.getAttributes();
		// Takes the full display width in pixels, e.g. 1080 on a 1080-pixel-wide screen, in place
		// of the default dialog width.
		params.width = width;
		dialog.getWindow().setAttributes(params);
	}
}
