/*
 * Obtains a Twitter request token for the activity's callbackUrl in the background and loads the
 * resulting authorization page into the activity's WebView. The spinner is shown before the
 * request and hidden afterwards in both outcomes. On TwitterException, an error dialog is posted
 * to the UI thread and null is returned, so no page loads.
 */
package com.valvirio.ffatb;

import android.os.AsyncTask;

import twitter4j.TwitterException;
import twitter4j.auth.RequestToken;

/**
 * リクエストトークンを生成するタスク.
 *
 */
public class RequestTokenTask extends AsyncTask<Void, Void, String> {

    final TwitterLoginActivity activity;

    /**
     * リクエストトークンを生成するタスク.
     *
     * @param activity ログインを行うアクティビティ
     */
    public RequestTokenTask(TwitterLoginActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... args) {
        String result = null;
        try {
            // リクエストトークンを取得
            RequestToken requestToken = this.activity.twitter.getOAuthRequestToken(this.activity.callbackUrl);
            if (requestToken != null) {
                // force_login=true is appended with an ampersand so it joins the authorization
                // URL's existing query string.
                result = requestToken.getAuthorizationURL() + "&force_login=true";
            }
        } catch (final TwitterException e) {
            // doInBackground runs off the UI thread, so the error dialog is posted with
            // runOnUiThread.
            this.activity.runOnUiThread(new TwitterErrorDialogTask(this, e));
        }

        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        this.activity.setProgressBarIndeterminateVisibility(false);
        if (result != null) {
            // リクエストトークン取得成功時、WebViewに認証画面を表示
            this.activity.webView.loadUrl(result);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.activity.setProgressBarIndeterminateVisibility(true);// プログレスバーを表示
    }

}
