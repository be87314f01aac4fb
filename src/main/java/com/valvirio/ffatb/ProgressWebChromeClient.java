/*
 * Forwards the WebView's page-load progress to the login activity's progress bar.
 */
package com.valvirio.ffatb;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * ページ読み込みの進捗を表示するクラス.
 *
 */
class ProgressWebChromeClient extends WebChromeClient {

    final TwitterLoginActivity activity;

    /**
     * ページ読み込みの進捗を表示するクラス
     * @param activity 進捗を表示するアクティビティ
     */
    ProgressWebChromeClient(TwitterLoginActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // WebView reports progress as 0 to 100 while Activity.setProgress takes 0 to 10000, so 50
        // percent becomes 5000 and a full load becomes 10000.
        this.activity.setProgress(newProgress * 100);
    }
}
