/*
 * Runnable that adds FLAG_KEEP_SCREEN_ON to the main activity's window so the screen stays on
 * while it is visible; ClearKeepScreenOnTask removes the flag.
 */
package com.valvirio.ffatb;

import android.view.WindowManager;

/**
 * アクティビティのバックライトON設定タスク
 *
 */
class SetKeepScreenOnTask implements Runnable {
    /** アクティビティ */
    final MainActivity activity;

    /**
     * アクティビティのバックライトON設定タスクのConstructor
     *
     * @param activity  UI操作を行うアクティビティ
     */
    SetKeepScreenOnTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
