/*
 * Sends page views and events to Fabric Answers and sets up Crashlytics along the way. The static
 * with() lazily builds a single instance from the application context. The constructor registers a
 * Crashlytics kit with Fabric and then reads the Answers flag into enabled. hitPage logs a content
 * view from the tracked context's title, category and path. hitEvent turns an interaction/share
 * pair into a share event and logs everything else as a custom event.
 */
package com.telsanex.android.tools.analytics;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.ShareEvent;
import com.crashlytics.android.core.CrashlyticsCore;
import com.telsanex.android.tools.analytics.common.AbstractAnalytics;
import com.telsanex.android.tools.analytics.common.AnalyticsInterface;
import com.telsanex.android.tools.witness.context.TrackedContext;
import com.telsanex.android.trackingtools.R;

import io.fabric.sdk.android.Fabric;

public class AnswersImpl extends AbstractAnalytics {
    private static final String TAG = "TAG-" + AnswersImpl.class.getSimpleName();
    private static AnswersImpl INSTANCE;

    /**
     * Synchronized so that concurrent first calls create only one instance; once it exists, the
     * context passed to later calls is ignored.
     */
    public static synchronized AnalyticsInterface with(TrackedContext context) {
        if (INSTANCE == null) {
            INSTANCE = new AnswersImpl(context.getApplicationContext());
        }
        return INSTANCE;
    }

    private AnswersImpl(Context context) {
        // The Crashlytics flag only decides whether the core kit is built disabled; Fabric is
        // started either way.
        boolean crashlyticsEnabled = context.getResources().getBoolean(R.bool.WITNESS_CRASHLYTICS_enabled);
        // Crashlytics is disabled unless the witness flag enables it
        Crashlytics crashlyticsKit = new Crashlytics.Builder()
                .core(new CrashlyticsCore.Builder().disabled(!crashlyticsEnabled).build())
                .build();

        Fabric.with(context.getApplicationContext(), crashlyticsKit);

        // The Answers flag is read separately, so Crashlytics and Answers can be switched on and
        // off independently.
        enabled = context.getResources().getBoolean(R.bool.WITNESS_ANSWERS_enabled);
    }

    @Override
    public void hitPage(TrackedContext context) {
        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName(context.getPageTitle())
                .putContentType(context.getCategory())
                .putContentId(context.getPath()));
    }

    @Override
    public void hitEvent(TrackedContext context, String category, String action, String label, String value) {
        // Comparing from the constant side makes a null category or action fall through to the
        // custom branch instead of throwing.
        if ("interaction".equals(category) && "share".equals(action)) {
            Answers.getInstance().logShare(new ShareEvent()
                    .putMethod(label)
                    .putContentName(context.getPageTitle())
                    .putContentType(context.getCategory())
                    .putContentId(context.getPath()));
        } else {
            // The custom event name is category and action joined by a space, for example "video
            // play"; the label and value are not sent.
            Answers.getInstance().logCustom(new CustomEvent(category + " " + action));
        }
    }
}
