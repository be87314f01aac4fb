/*
 * Watches the login WebView for navigation to the activity's callbackUrl and turns it into an
 * access-token request. Both onPageStarted and shouldOverrideUrlLoading test each URL with a
 * prefix match. On a match, the page is not shown and the oauth_verifier query parameter goes to a
 * new AccessTokenTask, which finishes the activity when done. Any other URL gets the default
 * WebViewClient behaviour.
 */
package com.valvirio.ffatb;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 認証時のOAuthコールバックを扱うためのWebViewクライアント.
 *
 */
class OAuthRedirectWebViewClient extends WebViewClient {

    final TwitterLoginActivity activity;

    /**
     * 認証時のOAuthコールバックを扱うためのWebViewクライアント.
     *
     * @param activity ログインを行うアクティビティ
     */
    OAuthRedirectWebViewClient(TwitterLoginActivity activity){
        super();
        this.activity = activity;
    }

    /**
     * 指定されたURLがOAuthのコールバックURLかどうか. <br />
     * URLがcallbackUrlで始まる場合、コールバックURLとみなす
     *
     * @param url
     * @return コールバックURLの場合true
     */
    private boolean isOAuthCallback(String url) {
        // Any URL that merely begins with callbackUrl counts, whatever query string follows; a
        // null URL never matches.
        if ((url != null) && url.startsWith(this.activity.callbackUrl)) {
            return true;
        }
        return false;
    }

    /**
     * OAuthコールバックを扱う.
     *
     * @param url
     */
    private void handleOAuthCallback(String url) {
        // URIインスタンス生成
        Uri uri = Uri.parse(url);

        // oauth_verifierの値を取得
        String oauthVerifier = uri.getQueryParameter("oauth_verifier");

        // アクセストークン生成処理を非同期で実行
        new AccessTokenTask(this.activity).execute(oauthVerifier);
    }

    /**
     * ページの読み込みが始まると呼び出されるメソッド
     * OAuthコールバックURLの場合、読み込みを停止しアクセストークン取得処理を行う。
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Stopping the load keeps the callback URL from being fetched or displayed while the token
        // task runs.
        if (isOAuthCallback(url)) {
            // OAuthコールバックの場合
            // webViewのURLロード処理を停止する。
            view.stopLoading();

            // OAuthコールバックを扱う
            handleOAuthCallback(url);

        } else {
            super.onPageStarted(view, url, favicon);
        }
    }

    /**
     * WebViewのリンクが押下された場合に呼び出されるメソッド
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 取り扱ったかどうか
        boolean handled = false;

        if (isOAuthCallback(url)) {
            // OAuthコールバックを扱う
            handleOAuthCallback(url);
            // Returning true tells the WebView not to load the callback URL itself.
            handled = true;

        } else {
            handled = super.shouldOverrideUrlLoading(view, url);
        }

        return handled;
    }
}
