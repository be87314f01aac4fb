/*
 * Cancel button of the tweet dialog. It calls cancel() rather than dismiss() so
 * TweetDialogCancelListener reports 0.
 */
package com.valvirio.ffatb;

import android.content.DialogInterface;

class TweetDialogPositiveListener
implements DialogInterface.OnClickListener {

    final TweetDialogTask task;

    /**
     * ツイート入力ダイアログのキャンセルボタンクリック用リスナークラス
     *
     * @param task ツイート入力ダイアログ表示のためのクラス
     */
    TweetDialogPositiveListener(TweetDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    	// ダイアログのキャンセル
        dialog.cancel();
    }
}
