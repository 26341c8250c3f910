/*
 * Stand-in for the Google Analytics SDK's Tracker, which no registry here serves: it writes each
 * hit it is sent to the log instead of sending it.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {

    private String screenName = null;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> sent = new TreeMap<>(hit);
        if (screenName != null) {
            sent.put("&cd", screenName);
        }
        Log.i("Tracker", sent.toString());
    }
}
