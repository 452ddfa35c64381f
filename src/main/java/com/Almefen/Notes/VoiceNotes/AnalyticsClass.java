/*
 * Wraps one Tracker made from the given context; screen reports carry the activity's simple class
 * name in parentheses, and events pass category and action through unchanged.
 */
package com.Almefen.Notes.VoiceNotes;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.analytics.Tracker;

/**
 * 1. Reports the screens shown and the controls tapped to the analytics service.
 */
public class AnalyticsClass {
    private final Tracker tracker;

    public AnalyticsClass(Context context) {
        tracker = new Tracker(context);
    }

    public void sendScreenAnalytics(Activity activity, String screenName) {
        // For example, screen name "Main" from MainActivity is sent as "Main (MainActivity)".
        tracker.sendScreen(screenName + " (" + activity.getClass().getSimpleName() + ")");
    }

    public void sendEventAnalytics(String category, String action) {
        tracker.sendEvent(category, action);
    }
}
