// Stand-in for the Tune (MAT) SDK (not served by a reachable registry): com.tune.Tune.
// Null until init; keeps the user id, and the sessions and events it measures, in order.
package com.tune;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Tune {
    private static Tune instance;

    private final List<String> measured = new ArrayList<>();
    private String userId;

    private Tune() {
    }

    /**
     * Both keys are ignored here; the SDK identifies the app by them.
     */
    public static synchronized Tune init(Context context, String advertiserId, String conversionKey) {
        if (instance == null) {
            instance = new Tune();
        }
        return instance;
    }

    public static synchronized Tune getInstance() {
        return instance;
    }

    public synchronized void setUserId(String userId) {
        this.userId = userId;
    }

    public void setReferralSources(Activity activity) {
    }

    public synchronized void measureSession() {
        measured.add("session");
    }

    /**
     * Kept as "name" with the user id set at that moment: "opening_2 for user-1".
     */
    public synchronized void measureEvent(String eventName) {
        measured.add(eventName + " for " + userId);
    }

    public synchronized List<String> getMeasured() {
        return new ArrayList<>(measured);
    }
}
