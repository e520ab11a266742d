// Stand-in for Answers (not served by a reachable registry): com.crashlytics.android.answers.CustomEvent.
package com.crashlytics.android.answers;

public class CustomEvent extends AnswersEvent<CustomEvent> {

    /**
     * The name is dropped; Answers keeps it and rejects null.
     */
    public CustomEvent(String eventName) {
    }
}
