/*
 * Configures and starts Urban Airship push. Every overload funnels into the six-argument init,
 * using null for the callback or factory it omits and -1 to mean "no icon" or "no colour". That
 * init builds config options from string resources for both development and production keys and
 * calls takeOff. It then turns user notifications on and installs the custom notification factory
 * when one is given.
 */
package com.telsanex.android.tools.push;

import android.app.Application;
import android.support.v4.content.ContextCompat;

import com.telsanex.android.urbanairshiptools.R;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.UAirship;
import com.urbanairship.push.notifications.NotificationFactory;

public class UAUtils {

    /**
     * Init UrbanAirShip
     *
     * @param application
     * @param pushIconId
     * @param pushIconColorId
     */

    public static void init(Application application, int pushIconId, int pushIconColorId) {
        // This overload always runs in production mode, with no ready callback and no custom
        // factory.
        init(application, null, null, pushIconId, pushIconColorId, true);
    }

    public static void init(Application application, NotificationFactory notificationFactory, boolean isProduction) {
        // No ready callback; icon and colour keep the SDK defaults.
        init(application, null, notificationFactory, isProduction);
    }

    public static void init(Application application, UAirship.OnReadyCallback callback, boolean isProduction) {
        // No custom factory; icon and colour keep the SDK defaults.
        init(application, callback, null, isProduction);
    }

    public static void init(Application application, UAirship.OnReadyCallback callback, NotificationFactory notificationFactory, boolean isProduction) {
        // Passing -1 for both ids skips setting the notification icon and accent colour.
        init(application, callback, notificationFactory, -1, -1, isProduction);
    }

    /**
     * You should define in your strings.xml
     * <p>
     * UAIRSHIP_API_KEY_DEV
     * UAIRSHIP_API_SECRET_DEV
     * UAIRSHIP_API_KEY
     * UAIRSHIP_API_SECRET
     *
     * @param application
     * @param callback
     * @param notificationFactory Use a custom factory to create new push notifications
     */
    public static void init(Application application, UAirship.OnReadyCallback callback, NotificationFactory notificationFactory, int pushIconId, int pushIconColorId, boolean isProduction) {
        // Populate AirshipConfigOptions
        AirshipConfigOptions.Builder builder = new AirshipConfigOptions.Builder()
                .setDevelopmentAppKey(application.getString(R.string.UAIRSHIP_API_KEY_DEV))
                .setDevelopmentAppSecret(application.getString(R.string.UAIRSHIP_API_SECRET_DEV))
                .setProductionAppKey(application.getString(R.string.UAIRSHIP_API_KEY))
                .setProductionAppSecret(application.getString(R.string.UAIRSHIP_API_SECRET))
                .setInProduction(isProduction)
                .setGcmSender(application.getString(R.string.sender_id));

        // -1 is the sentinel for "leave the SDK default icon".
        if (pushIconId != -1) {
            builder.setNotificationIcon(pushIconId);
        }
        if (pushIconColorId != -1) {
            // The id is a colour resource, resolved here to an actual colour value before it is
            // passed on.
            builder.setNotificationAccentColor(ContextCompat.getColor(application.getApplicationContext(), pushIconColorId));
        }

        AirshipConfigOptions options = builder.build();

        // Takeoff
        UAirship.takeOff(application, options, callback);

        // Runs after takeOff so that the shared instance is set up with the options above.
        UAirship.shared().getPushManager().setUserNotificationsEnabled(true);

        // A null factory leaves the SDK's default notification building in place.
        if (notificationFactory != null) {
            UAirship.shared().getPushManager().setNotificationFactory(notificationFactory);
        }
    }
}
