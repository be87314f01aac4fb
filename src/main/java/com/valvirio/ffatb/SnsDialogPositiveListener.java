/*
 * Cancel button of the SNS dialog. It calls cancel() rather than dismiss() so the 0 report is left
 * to SnsDialogCancelListener.
 */
package com.valvirio.ffatb;

import android.content.DialogInterface;

class SnsDialogPositiveListener
implements DialogInterface.OnClickListener {

    final SnsDialogTask task;

    /**
     * SNS投稿ダイアログのキャンセルボタンクリック用リスナークラス
     *
     * @param task SNS投稿ダイアログ表示のためのクラス
     */
    SnsDialogPositiveListener(SnsDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    	// ダイアログをキャンセル
        dialog.cancel();
    }
}
