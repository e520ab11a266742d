/*
 * Adds one measurement request to the base tracking setup: on a background thread, it reads the
 * device advertising ID, fills a URL template from resources and queues a GET request on the
 * shared Volley queue. The singleton is created once by init, which runs the base constructor with
 * the activity's Application and then fires that request. Its own instance field is separate from
 * the base class's, so init here does not populate TrackingUtils.get().
 */
package com.telsanex.android.tools.tracking;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.telsanex.android.trackingtools.audipress.R;
import com.telsanex.android.volleytools.data.VolleyDataService;

import java.io.IOException;

public class ExtendedTrackingUtils extends TrackingUtils {

    private static ExtendedTrackingUtils instance;

    private ExtendedTrackingUtils(Activity ctx) {
        super(ctx.getApplication());
        // Runs once per singleton creation, since init only builds the instance when none exists.
        callAudipress(ctx);
    }

    /**
     * Can also be called directly. Each call starts a new AsyncTask, because the advertising ID
     * lookup blocks and must stay off the main thread.
     */
    public static void callAudipress(final Context ctx) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(ctx.getApplicationContext());
                    String publisher = ctx.getResources().getString(R.string.audipress_publisher);
                    String site = ctx.getResources().getString(R.string.audipress_site);
                    String gaid = advertisingIdInfo.getId();
                    // The template receives four arguments: publisher, site, and the advertising
                    // ID twice.
                    String url = ctx.getResources().getString(R.string.audipress_url, publisher, site, gaid, gaid);

                    // Publisher and site both have to be non-empty; otherwise the URL is built but
                    // never requested.
                    if (!TextUtils.isEmpty(publisher) && !TextUtils.isEmpty(site)) {
                        Log.w("TAG", "call url : " + url);
                        // Only the response and error are logged; nothing reads them.
                        VolleyDataService.get().getVolleyRequestQueue().add(new StringRequest(url, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String s) {
                                Log.w("TAG", "Response : " + s);
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                Log.w("TAG", "Error : " + volleyError);
                            }
                        }));
                    }
                } catch (IOException | GooglePlayServicesNotAvailableException
                        | GooglePlayServicesRepairableException e) {
                }

                return null;
            }
        }.execute();
    }

    public static void init(Activity ctx) {
        if (instance == null) {
            instance = new ExtendedTrackingUtils(ctx);
        }
    }

    public static ExtendedTrackingUtils get() {
        return instance;
    }
}
