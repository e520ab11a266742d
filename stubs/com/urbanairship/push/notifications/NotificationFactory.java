// Stand-in for the Urban Airship SDK (not served by a reachable registry): com.urbanairship.push.notifications.NotificationFactory.
package com.urbanairship.push.notifications;

import android.content.Context;

public class NotificationFactory {
    private final Context context;

    public NotificationFactory(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
