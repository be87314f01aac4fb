/*
 * Exchanges an OAuth verifier for a Twitter access token off the UI thread and returns the result
 * to the login activity. onPreExecute shows the activity's indeterminate spinner. doInBackground
 * calls the activity's twitter object with the verifier. onPostExecute hides the spinner, puts the
 * token pair into a result Intent when a token was obtained, and always finishes the activity.
 */
package com.valvirio.ffatb;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import twitter4j.TwitterException;
import twitter4j.auth.AccessToken;

/**
 * アクセストークンを生成するタスク.
 *
 */
public class AccessTokenTask extends AsyncTask<String, Void, AccessToken> {

    final TwitterLoginActivity activity;

    /**
     * アクセストークンを生成するタスク.
     *
     * @param activity ログインを行うアクティビティ
     */
    public AccessTokenTask(TwitterLoginActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    protected AccessToken doInBackground(String... args) {
        AccessToken accessToken = null;
        // A null verifier skips the request and yields a null token, as when the callback URL had
        // no oauth_verifier parameter.
        if ((args != null) && (args[0] != null)) {
            try {
                // oauth_verifierを使用してアクセストークンを取得
                accessToken = this.activity.twitter.getOAuthAccessToken(args[0]);
            } catch (TwitterException e) {
                e.printStackTrace();
            }
        }
        return accessToken;
    }

    @Override
    protected void onPostExecute(AccessToken result) {
        super.onPostExecute(result);

        // プログレスバーを非表示
        this.activity.setProgressBarIndeterminateVisibility(false);
        // On a null token no result is set, so the caller receives no token extras, but the
        // activity still finishes below.
        if (result != null) {
            // 取得したトークン、シークレットトークンをIntentに格納
            String token = result.getToken();
            String tokenSecret = result.getTokenSecret();

            // トークンを格納したIntentを結果として設定
            Intent intent = new Intent();
            intent.putExtra("token", token);
            intent.putExtra("token_secret", tokenSecret);
            this.activity.setResult(Activity.RESULT_OK, intent);
        }
        // このActivityを終了
        this.activity.finish();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.activity.setProgressBarIndeterminateVisibility(true);// プログレスバーを表示
    }
}
