/*
 * Reports 0 to native code when the tweet dialog is cancelled, by Back or by its cancel button,
 * whose listener calls cancel().
 */
package com.valvirio.ffatb;

import android.content.DialogInterface;

import jp.bravevo.atb48.JniUtil;

class TweetDialogCancelListener
implements DialogInterface.OnCancelListener {

    final TweetDialogTask task;

    /**
     * ツイート入力ダイアログのキャンセル用リスナークラス
     *
     * @param task ツイート入力ダイアログ表示のためのクラス
     */
    TweetDialogCancelListener(TweetDialogTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        JniUtil.appBridgeDialogCallback(0);
    }
}
