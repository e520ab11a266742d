/*
 * Logs Urban Airship receiver callbacks: channel created, updated or failed, push received, and
 * notification posted, opened or dismissed. The channel-created, channel-updated and dismissed
 * overrides call the parent method first and then log. The push-received, posted and
 * registration-failed overrides only log. Both open handlers log and then return the parent's
 * result, so the SDK's default handling of a tap is left unchanged.
 */
package com.telsanex.android.tools.push;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.urbanairship.AirshipReceiver;
import com.urbanairship.push.PushMessage;

public class UrbanReceiver extends AirshipReceiver {

    private final static String TAG = UrbanReceiver.class.getSimpleName();

    @Override
    protected void onChannelCreated(@NonNull Context context, @NonNull String channelId) {
        super.onChannelCreated(context, channelId);
        Log.i(TAG, "Channel registration created. Channel Id:" + channelId + ".");
    }

    @Override
    protected void onChannelUpdated(@NonNull Context context, @NonNull String channelId) {
        super.onChannelUpdated(context, channelId);
        Log.i(TAG, "Channel registration updated. Channel Id:" + channelId + ".");
    }

    @Override
    protected void onChannelRegistrationFailed(Context context) {
        Log.i(TAG, "Channel registration failed.");
    }

    @Override
    protected void onPushReceived(@NonNull Context context, @NonNull PushMessage message, boolean notificationPosted) {
        // If the push has no alert text, string concatenation prints "null".
        Log.i(TAG, "Received push notification. Alert: " + message.getAlert());
    }

    @Override
    protected void onNotificationPosted(@NonNull Context context, @NonNull AirshipReceiver.NotificationInfo notificationInfo) {
        // Logs the PushMessage object's own string form, not only its alert.
        Log.i(TAG, "Notification posted : " + notificationInfo.getMessage());
    }

    @Override
    protected boolean onNotificationOpened(@NonNull Context context, @NonNull AirshipReceiver.NotificationInfo notificationInfo) {
        Log.i(TAG, "User clicked notification. Alert: " + notificationInfo.getMessage().getAlert());

        return super.onNotificationOpened(context, notificationInfo);
    }

    @Override
    protected boolean onNotificationOpened(@NonNull Context context, @NonNull AirshipReceiver.NotificationInfo notificationInfo, @NonNull AirshipReceiver.ActionButtonInfo actionButtonInfo) {
        // Same log line as a plain tap; which action button was pressed is not logged.
        Log.i(TAG, "User clicked notification. Alert: " + notificationInfo.getMessage().getAlert());

        return super.onNotificationOpened(context, notificationInfo, actionButtonInfo);
    }

    @Override
    protected void onNotificationDismissed(@NonNull Context context, @NonNull AirshipReceiver.NotificationInfo notificationInfo) {
        super.onNotificationDismissed(context, notificationInfo);
        // The notification ID is included so that a dismissal can be matched with the posted
        // notification.
        Log.i(TAG, "Notification dismissed. Alert: " + notificationInfo.getMessage().getAlert() + ". Notification ID: " + notificationInfo.getNotificationId());
    }
}
