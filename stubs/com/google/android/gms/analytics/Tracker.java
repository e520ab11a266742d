// Stand-in for Google Analytics (a Play Services SDK no registry here serves): com.google.android.gms.analytics.Tracker.
// Each hit sent is kept with the screen fields set at that moment, in the order sent.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final Map<String, String> fields = new HashMap<>();
    private final List<Map<String, String>> hits = new ArrayList<>();

    Tracker(String trackingId) {
        fields.put("&tid", trackingId);
    }

    public void enableAutoActivityTracking(boolean enabled) {
        fields.put("&aat", String.valueOf(enabled));
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        fields.put("&aip", String.valueOf(!enabled));
    }

    public void setScreenName(String screenName) {
        fields.put("&cd", screenName);
    }

    public void setPage(String page) {
        fields.put("&dp", page);
    }

    public void setTitle(String title) {
        fields.put("&dt", title);
    }

    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(fields);
        hit.putAll(params);
        hits.add(hit);
    }

    public synchronized List<Map<String, String>> getHits() {
        return new ArrayList<>(hits);
    }
}
