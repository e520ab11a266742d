// Stand-in for Answers (not served by a reachable registry): the attributes an Answers event carries.
package com.crashlytics.android.answers;

import java.util.HashMap;
import java.util.Map;

public abstract class AnswersEvent<T extends AnswersEvent> {
    private final Map<String, String> attributes = new HashMap<>();

    @SuppressWarnings("unchecked")
    protected T put(String key, String value) {
        // No limit on attribute count or length here, unlike Answers.
        attributes.put(key, value);
        return (T) this;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }
}
