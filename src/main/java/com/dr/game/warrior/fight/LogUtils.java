/*
 * Writes warning-level logcat lines under the tags "doodle" or "purchase", but only while
 * BuildConfig.LOG_DEBUG is true.
 */
package com.dr.game.warrior.fight;

import android.util.Log;

/**
 * Logcat 日志工具类
 *
 */
public class LogUtils {
    public static void out(String value) {
        if (BuildConfig.LOG_DEBUG) {
            Log.w("doodle", value);
        }
    }
    public static void purchase(String value) {
        if (BuildConfig.LOG_DEBUG) {
            Log.w("purchase", value);
        }
    }
}
