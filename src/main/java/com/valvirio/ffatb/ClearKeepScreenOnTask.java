/*
 * Runnable that removes FLAG_KEEP_SCREEN_ON from the main activity's window so the screen can turn
 * off again; SetKeepScreenOnTask adds the same flag.
 */
package com.valvirio.ffatb;

import android.view.WindowManager;

/**
 * アクティビティのバックライトON設定解除タスク
 *
 */
class ClearKeepScreenOnTask implements Runnable {
    /** アクティビティ */
    final MainActivity activity;

    /**
     * アクティビティのバックライトON設定解除タスクのConstructor
     *
     * @param activity  UI操作を行うアクティビティ
     */
    ClearKeepScreenOnTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
