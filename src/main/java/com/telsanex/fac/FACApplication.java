/*
 * Application whose onCreate starts, after the tracked base class, the app-wide services in this
 * order: both data services, GTMUtils, the event logger keyed by the device's ANDROID_ID, the ad
 * loader with three providers, an interstitial preload and UAUtils with the logo and accent color.
 * onLowMemory passes the event on to both data services.
 */
package com.telsanex.fac;

import android.provider.Settings;

import com.telsanex.android.tools.push.UAUtils;
import com.telsanex.android.tools.tracking.GTMUtils;
import com.telsanex.android.tools.witness.EventLogger;
import com.telsanex.android.tools.witness.context.TrackedApplication;
import com.telsanex.android.volleytools.data.VolleyDataService;
import com.telsanex.data.DataService;

import tv.zenbetix.adsmanager.AdsLoader;
import tv.zenbetix.adsmanager.AdsLoaderConfig;
import tv.zenbetix.adsmanager.common.config.AdProvider;
import tv.zenbetix.adsmanager.dfp.DfpAdProvider;
import tv.zenbetix.adsmanager.ogury.OguryAdProvider;
import tv.zenbetix.adsmanager.presenter.InterstitialPresenter;
import tv.zenbetix.adsmanager.smart.SmartAdProvider;

/**
 * Sets up the data, tracking, ads and push services before the first screen.
 */
public class FACApplication extends TrackedApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        DataService.init(this);
        VolleyDataService.init(this);
        GTMUtils.init(this);
        // The tracking test expects this same ANDROID_ID as the user id in measured events.
        EventLogger.init(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        AdsLoader.INSTANCE.configure(new AdsLoaderConfig.Builder(this)
                .setProviders(new AdProvider[]{new SmartAdProvider(), new DfpAdProvider(), new OguryAdProvider()})
                .build());
        InterstitialPresenter.INSTANCE.withContext(this).preload();
        UAUtils.init(this, R.drawable.logo, R.color.colorAccent);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Both data services were initialized in onCreate, which always runs before this callback.
        DataService.get().onLowMemory();
        VolleyDataService.get().onLowMemory();
    }
}
