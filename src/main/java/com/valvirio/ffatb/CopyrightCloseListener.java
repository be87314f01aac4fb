package com.valvirio.ffatb;

import android.content.DialogInterface;

import jp.bravevo.atb48.JniUtil;

/**
 * ダイアログクローズボタンイベントリスナー
 * 
 */
class CopyrightCloseListener implements DialogInterface.OnClickListener {

	final CopyrightDialog owner;

	CopyrightCloseListener(CopyrightDialog owner) {
		this.owner = owner;
	}

	/**
	 * Dismiss first, then tell the native side with code 1 that the dialog closed.
	 */
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss(); // ダイアログクローズ
		JniUtil.appBridgeDialogCallback(1); // ダイアログを閉じた
	}

}
