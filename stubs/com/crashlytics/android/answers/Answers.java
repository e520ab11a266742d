// Stand-in for Answers (not served by a reachable registry): com.crashlytics.android.answers.Answers.
// Keeps the events logged to it, in order.
package com.crashlytics.android.answers;

import java.util.ArrayList;
import java.util.List;

public class Answers {
    private static final Answers INSTANCE = new Answers();
    private final List<AnswersEvent> events = new ArrayList<>();

    public static Answers getInstance() {
        // Always returns the instance, where Fabric's version fails before Fabric is initialized.
        return INSTANCE;
    }

    public synchronized void logContentView(ContentViewEvent event) {
        events.add(event);
    }

    public synchronized void logShare(ShareEvent event) {
        events.add(event);
    }

    public synchronized void logCustom(CustomEvent event) {
        events.add(event);
    }

    public synchronized List<AnswersEvent> getEvents() {
        return new ArrayList<>(events);
    }
}
