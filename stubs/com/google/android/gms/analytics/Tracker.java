// Stand-in for the analytics service: it only logs the screens and events that it gets.
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

public class Tracker {
    private static final String TAG = "Analytics";
    private final String app;

    public Tracker(Context context) {
        app = context.getPackageName();
    }

    public void sendScreen(String screenName) {
        Log.i(TAG, app + " screen: " + screenName);
    }

    public void sendEvent(String category, String action) {
        Log.i(TAG, app + " event: " + category + " / " + action);
    }
}
