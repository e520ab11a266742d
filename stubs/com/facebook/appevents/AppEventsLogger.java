// Stand-in for the Facebook SDK (its AAR needs a support library no registry here serves): com.facebook.appevents.AppEventsLogger.
// Keeps the app id activated and the events logged, in order.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;

import com.facebook.FacebookSdk;

import java.util.ArrayList;
import java.util.List;

public class AppEventsLogger {
    private static final List<String> loggedEvents = new ArrayList<>();
    private static String activatedAppId;

    private AppEventsLogger() {
    }

    public static synchronized void activateApp(Application application, String applicationId) {
        activatedAppId = applicationId;
    }

    public static synchronized String getActivatedAppId() {
        return activatedAppId;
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
