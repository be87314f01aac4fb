/*
 * Shows an untitled two-button dialog with a caller-supplied message and button labels, and sends
 * the answer to native code through JniUtil. The positive button calls cancel(), so it and Back
 * both reach ConfirmChoiceCancelListener and report 0. The negative button dismisses the dialog
 * and reports 1. Nothing is kept after show(), so each run builds a fresh dialog and fresh
 * listeners.
 */
package com.valvirio.ffatb;

import android.app.AlertDialog;

/**
 * ボタンが２つあるダイアログを表示するクラス
 *
 */
class ConfirmChoiceDialogTask implements Runnable {
    /** アクティビティ */
    final MainActivity activity;

    private final String message;
    private final String positiveText;
    private final String negativeText;

    /**
     * ボタンが２つあるダイアログを表示するクラスのConstructor
     *
     * @param activity  アクティビティ
     * @param message メッセージ
     * @param positiveText Positiveボタン文字列
     * @param negativeText Negativeボタン文字列
     */
    ConfirmChoiceDialogTask(MainActivity activity,
                            String message,
                            String positiveText,
                            String negativeText) {
        this.activity = activity;
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, new ConfirmChoicePositiveListener(this));
        builder.setNegativeButton(negativeText, new ConfirmChoiceNegativeListener(this));
        builder.setOnCancelListener(new ConfirmChoiceCancelListener(this));
        builder.show();
    }
}
