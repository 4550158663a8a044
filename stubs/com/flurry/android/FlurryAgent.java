// Stand-in for the Flurry analytics SDK (the served versions lack onStartSession(Context, String)):
// it keeps whether a session is open and logs each session change and event.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class FlurryAgent {
    private static final String TAG = "FlurryAgent";
    private static boolean sessionOpen;

    public static void onStartSession(Context context, String apiKey) {
        sessionOpen = true;
        Log.i(TAG, "session started " + apiKey);
    }

    public static void onEndSession(Context context) {
        sessionOpen = false;
        Log.i(TAG, "session ended");
    }

    public static void logEvent(String event) {
        Log.i(TAG, "event " + event + (sessionOpen ? "" : " (no session)"));
    }

    public static void logEvent(String event, Map<String, String> parameters) {
        Log.i(TAG, "event " + event + " " + parameters + (sessionOpen ? "" : " (no session)"));
    }
}
