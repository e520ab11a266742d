// Stand-in for the Facebook SDK (its AAR needs a support library no registry here serves): com.facebook.appevents.AppEventsLogger.
// Keeps the events logged, in order.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;

import com.facebook.FacebookSdk;

import java.util.ArrayList;
import java.util.List;

public class AppEventsLogger {
    private static final List<String> loggedEvents = new ArrayList<>();

    private AppEventsLogger() {
    }

    /**
     * Does nothing, where the SDK logs an app activation.
     */
    public static void activateApp(Application application, String applicationId) {
    }

    public static AppEventsLogger newLogger(Context context) {
        if (!FacebookSdk.isInitialized()) {
            throw new IllegalStateException("The SDK has not been initialized, call FacebookSdk.sdkInitialize() first.");
        }
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        synchronized (AppEventsLogger.class) {
            loggedEvents.add(eventName);
        }
    }

    public static synchronized List<String> getLoggedEvents() {
        return new ArrayList<>(loggedEvents);
    }
}
