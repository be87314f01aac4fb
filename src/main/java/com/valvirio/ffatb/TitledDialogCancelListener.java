/*
 * Reports 0 to native code when the titled dialog is cancelled, so Back is told apart from the OK
 * button, which reports 1.
 */
package com.valvirio.ffatb;

import android.content.DialogInterface;

import jp.bravevo.atb48.JniUtil;

class TitledDialogCancelListener
implements DialogInterface.OnCancelListener {

    final TitledDialogTask task;

    /**
     * タイトルの付いたダイアログ表示キャンセル用リスナークラス
     *
     * @param task ダイアログ表示のためのクラス
     */
    TitledDialogCancelListener(TitledDialogTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        JniUtil.appBridgeDialogCallback(0);
    }
}
