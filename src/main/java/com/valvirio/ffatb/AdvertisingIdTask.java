/*
 * Fetches the device advertising ID on a background thread, then on the UI thread passes it to the
 * permission activity and launches the game. Any exception during the lookup is logged and the
 * empty initial value is returned instead. The game is launched whether or not an ID was obtained.
 */
package com.valvirio.ffatb;

import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * 広告IDを非同期で取得するクラス
 *
 */
class AdvertisingIdTask extends AsyncTask<Void, Void, String> {
    /** アクティビティ */
    final PermissionActivity activity;

    /**
     * 広告IDを非同期で取得するクラスのConstructor
     *
     * @param activity 取得結果を受け取るアクティビティ
     */
    AdvertisingIdTask(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... params) {
        Log.i("PermissionActivity", "doInBackground");
        String id = "";

        try {
            // This lookup blocks and must not run on the main thread, which is why it sits in
            // doInBackground.
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(this.activity.getApplicationContext());
            Log.i("PermissionActivity", "getAdvertisingIdInfo");

            id = adInfo.getId();
        } catch (Exception e) {
            Log.e("PermissionActivity", "Exception : " + e);
        }

        return id;
    }

    /**
     * バックグランド処理の完了後に呼び出されるメソッド
     * 
     * [非同期処理の応答]
     * 成功の場合    id：広告IDを表す文字列
     * 失敗の場合    id：null もしくは空文字列が返される
     */
    @Override
    protected void onPostExecute(String id) {
        Log.i("PermissionActivity", "onPostExecute");

        // 広告IDを保持
        this.activity.saveAdvertisingId(id);
        // ゲームを起動する
        this.activity.openGame();
    }
}
