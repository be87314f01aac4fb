/*
 * Listener on the positive slot, which holds the cancel label. It calls cancel() rather than
 * dismiss() so the dialog's OnCancelListener runs and reports 0, the same path that Back takes.
 */
package com.valvirio.ffatb;

import android.content.DialogInterface;

/**
 * 終了確認ダイアログのキャンセルボタンクリック用リスナークラス
 *
 */
class CloseConfirmPositiveListener implements DialogInterface.OnClickListener {

    /** ダイアログ表示のためのクラス */
    final CloseConfirmDialogTask task;

    /**
     * 終了確認ダイアログのキャンセルボタンクリック用リスナークラスのコンストラクタ
     *
     * @param task  ダイアログ表示のためのクラス
     */
    CloseConfirmPositiveListener(CloseConfirmDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // キャンセルボタン押下時、確認ダイアログを閉じる。
        dialog.cancel();
    }
}
