/*
 * Shows a titled dialog with one caller-labelled button and reports the outcome to native code: 1
 * for the button via TitledDialogOkListener, 0 for Back via TitledDialogCancelListener. The shown
 * dialog is stored in MainActivity.resumeDialog, which SimpleDialogTask also writes, so the field
 * holds whichever of the two was shown last.
 */
package com.valvirio.ffatb;

import android.app.AlertDialog;

/**
 * タイトルの付いたダイアログを表示するクラス
 *
 */
class TitledDialogTask implements Runnable {
    /** アクティビティ */
    final MainActivity activity;

    /** タイトル */
    private final String title;

    /** メッセージ */
    private final String message;

    /** ボタン文字列 */
    private final String buttonText;

    /**
     * タイトルの付いたダイアログを表示するクラスのConstructor
     *
     * @param activity  アクティビティ
     * @param title タイトル
     * @param message メッセージ
     * @param buttonText ボタン文字列
     */
    TitledDialogTask(MainActivity activity,
                            String title,
                            String message,
                            String buttonText) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(buttonText, new TitledDialogOkListener(this));
        builder.setOnCancelListener(new TitledDialogCancelListener(this));
        AlertDialog dialog = builder.show();
        this.activity.resumeDialog = dialog;
    }
}
