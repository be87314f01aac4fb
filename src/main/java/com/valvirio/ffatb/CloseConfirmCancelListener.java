/*
 * Handles cancellation of the exit-confirmation dialog by reporting 0 to native code through
 * JniUtil, without closing the activity. It runs for Back and for the cancel button, whose
 * listener calls dialog.cancel().
 */
package com.valvirio.ffatb;

import android.content.DialogInterface;

import jp.bravevo.atb48.JniUtil;

/**
 * 終了確認ダイアログのキャンセル用リスナークラス
 *
 */
class CloseConfirmCancelListener implements DialogInterface.OnCancelListener {

    /** ダイアログ表示のためのクラス */
    final CloseConfirmDialogTask task;

    /**
     * 終了確認ダイアログのキャンセル用リスナークラスのコンストラクタ
     *
     * @param task  ダイアログ表示のためのクラス
     */
    CloseConfirmCancelListener(CloseConfirmDialogTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        JniUtil.appBridgeDialogCallback(0);
    }
}
