/*
 * Confirms exit: dismisses the dialog, reports 1 to native code, then finishes MainActivity.
 * dismiss() is used rather than cancel() so the cancel listener's 0 report does not also fire.
 */
package com.valvirio.ffatb;

import android.content.DialogInterface;

import jp.bravevo.atb48.JniUtil;

/**
 * 終了確認ダイアログのOKクリック用リスナークラス
 *
 */
class CloseConfirmOkListener implements DialogInterface.OnClickListener {

    /** ダイアログ表示のためのクラス */
    final CloseConfirmDialogTask task;

    /**
     * 終了確認ダイアログのOKクリック用リスナークラスのコンストラクタ
     *
     * @param task  ダイアログ表示のためのクラス
     */
    CloseConfirmOkListener(CloseConfirmDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        JniUtil.appBridgeDialogCallback(1);
        this.task.activity.finish();
    }
}
