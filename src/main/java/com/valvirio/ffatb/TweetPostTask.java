/*
 * Posts a tweet in the background and reports the outcome. doInBackground passes the field's text
 * and the image to MainActivity.doTweet, reached through the send listener's dialog task.
 * onPostExecute runs on the UI thread: it closes the progress dialog and the tweet dialog, then
 * lets TweetSendListener show a toast and report 1 or 0 to native code.
 */
package com.valvirio.ffatb;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.EditText;

class TweetPostTask extends AsyncTask<Void, Void, Boolean> {

    /** 送信ボタンのリスナー */
    final TweetSendListener outer;

    /** ツイート内容 */
    private final EditText editText;

    /** 画像データ */
    private final byte[] image;

    /** 進捗ダイアログ */
    private final ProgressDialog progressDialog;

    /** ツイート入力ダイアログ */
    private final DialogInterface dialog;

    /**
     * ツイートを非同期で投稿するタスク
     *
     * @param outer 送信ボタンのリスナー
     * @param editText ツイート内容
     * @param image 画像データ
     * @param progressDialog 進捗ダイアログ
     * @param dialog ツイート入力ダイアログ
     */
    TweetPostTask(TweetSendListener outer, EditText editText, byte[] image, ProgressDialog progressDialog, DialogInterface dialog){
        super();
        this.outer = outer;
        this.editText = editText;
        this.image = image;
        this.progressDialog = progressDialog;
        this.dialog = dialog;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return this.outer.task.activity.doTweet(this.editText.getText().toString(), this.image);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        this.progressDialog.dismiss();
        this.dialog.dismiss();
        this.outer.showSaveResult(result);
    }
}
