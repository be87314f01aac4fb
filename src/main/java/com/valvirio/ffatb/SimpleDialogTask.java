/*
 * Shows a titled one-button dialog where every outcome reports 0 to native code: the button
 * through SimpleDialogOkListener and Back through SimpleDialogCancelListener. The shown dialog is
 * stored in MainActivity.resumeDialog, the field TitledDialogTask also writes, so a later dialog
 * from either class replaces the earlier reference. The only difference from TitledDialogTask is
 * the value its OK button reports.
 */
package com.valvirio.ffatb;

import android.app.AlertDialog;

/**
 * OKボタンでも0を返すタイトル付きダイアログを表示するクラス
 *
 */
class SimpleDialogTask implements Runnable {
    /** アクティビティ */
    final MainActivity activity;

    /** タイトル */
    private final String title;

    /** メッセージ */
    private final String message;

    /** ボタン文字列 */
    private final String buttonText;

    /**
     * OKボタンでも0を返すタイトル付きダイアログを表示するクラスのConstructor
     *
     * @param activity  アクティビティ
     * @param title タイトル
     * @param message メッセージ
     * @param buttonText ボタン文字列
     */
    SimpleDialogTask(MainActivity activity,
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
        builder.setPositiveButton(buttonText, new SimpleDialogOkListener(this));
        builder.setOnCancelListener(new SimpleDialogCancelListener(this));
        AlertDialog dialog = builder.show();
        this.activity.resumeDialog = dialog;
    }
}
