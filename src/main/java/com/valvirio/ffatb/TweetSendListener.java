/*
 * Handles the tweet dialog's send button and reports the result. onClick shows an indeterminate
 * progress dialog whose message is the saving string formatted with the Twitter label. It then
 * starts a TweetPostTask with the text field, the image, the progress dialog and the tweet dialog;
 * when that task finishes, it calls showSaveResult on this listener.
 */
package com.valvirio.ffatb;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.valvirio.android_googleplay.ffatb.R;

import jp.bravevo.atb48.JniUtil;

/**
 * ツイート投稿(非同期)
 *
 */
class TweetSendListener
implements DialogInterface.OnClickListener {
    /** ダイアログ表示のためのクラス */
    final TweetDialogTask task;

    /** エディットテキスト*/
    private final EditText editText;

    /** 画像データ*/
    private final byte[] image;

    /**
     * ツイート投稿を行うクラス
     *
     * @param task  ダイアログ表示のためのクラス
     * @param editText 投稿内容の入力欄
     * @param image 画像データ
     */
    TweetSendListener(TweetDialogTask task, EditText editText, byte[] image) {
        this.task = task;
        this.editText = editText;
        this.image = image;
    }

    final void showSaveResult(Boolean isSaved) {
        // The Boolean from doTweet is unboxed here. True shows the saved toast and reports 1;
        // false shows the failed toast and reports 0.
        if (isSaved) {
            // 投稿完了メッセージの表示
            Toast.makeText(this.task.activity, this.task.activity.getText(R.string.saved), Toast.LENGTH_SHORT).show();
            JniUtil.appBridgeDialogCallback(1);	// 投稿に成功したフラグ
        } else {
            // 投稿失敗時のメッセージ表示
            Toast.makeText(this.task.activity, this.task.activity.getText(R.string.failed), Toast.LENGTH_SHORT).show();
            JniUtil.appBridgeDialogCallback(0);	// 投稿に失敗したフラグ
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 投稿中の進捗ダイアログを表示
        ProgressDialog progressDialog = ProgressDialog.show(
                this.task.activity,
                "",
                String.format(this.task.activity.getText(R.string.saving).toString(), this.task.activity.getText(R.string.twitter)),
                true);
        TweetPostTask tweetPostTask = new TweetPostTask(this, this.editText, this.image, progressDialog, dialog);
        tweetPostTask.execute();
    }

}
