/*
 * Uploads the queued Trax events to a configured host and manages the alarms that trigger the
 * upload. Each alarm starts the service; onHandleIntent runs on the IntentService worker thread,
 * snapshots the queue, clears it, adds the advertising id and posts the batch as JSON
 * asynchronously. A failed or non-200 upload merges the snapshot back into the queue. An empty
 * queue cancels the repeating alarm, which TraxTracker.send restarts once its count is zero. When
 * the trax_host string is empty, neither scheduling nor dispatch does anything.
 */
package com.telsanex.android.tools.trax.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telsanex.android.tools.trax.TraxTracker;
import com.telsanex.android.tools.trax.model.Trax;
import com.telsanex.android.tools.trax.model.TraxActions;
import com.telsanex.android.tools.witness.R;

import java.io.IOException;
import java.util.Calendar;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TraxDispatcherService extends IntentService
{
    private static final String  TAG  = TraxDispatcherService.class.getSimpleName();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private OkHttpClient client;

    public TraxDispatcherService()
    {
        super("TraX");
        client = new OkHttpClient();
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        if(!TextUtils.isEmpty(getString(R.string.trax_host)))
        {
            Log.i(TAG, "Start Trax Dispatch Service ...");
            final Set<String> stack = TraxTracker.getQueue(this);
            if (stack.size() == 0)
            {
                Log.d(TAG, "Nothing to push, cancel repeats ...");
                cancelRepeat();
                return;
            }
            // Cleared before sending so events queued during the upload land in a fresh set; the
            // local stack copy is what gets restored on failure.
            TraxTracker.resetQueue(this);
            String advId = null;
            try
            {
                // Blocking call, allowed here because onHandleIntent runs off the main thread; on
                // error advId stays null and events go out without it.
                advId = AdvertisingIdClient.getAdvertisingIdInfo(this).getId();
            }
            catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e)
            {
                Log.w(TAG, "Error while retrieving the advertising id");
            }

            Gson       gson     = new GsonBuilder().setDateFormat(getString(R.string.trax_date_format)).create();
            TraxActions traxActions = new TraxActions();

            for (String traxAsString : stack)
            {
                Trax trax = gson.fromJson(traxAsString, Trax.class);
                // Only events that carry no id of their own are filled.
                if(TextUtils.isEmpty(trax.advId))
                {
                    trax.advId = advId;
                }
                traxActions.traxList.add(trax);
            }
            RequestBody body = RequestBody.create(JSON, gson.toJson(traxActions));
            final Request request = new Request.Builder().url(getString(R.string.trax_host) + getString(R.string.trax_endpoint))
                                                        .header(getString(R.string.trax_custom_header_key), getString(R.string.trax_custom_header_value))
                                                        .post(body)
                                                        .build();
            Log.i(TAG, "Will send " + stack.size()+" items");
            // enqueue returns at once, so the callbacks run on an OkHttp thread, possibly after
            // onHandleIntent has finished.
            client.newCall(request).enqueue(new Callback()
            {
                @Override
                public void onResponse(Call call , Response response) throws IOException
                {
                    Log.w(TAG, "Data successfully sent : "+response);
                    // Any other status, including other 2xx codes, is handled as a failure with a
                    // null exception so the batch is requeued.
                    if(response.code() != 200)
                    {
                        onFailure(call, null);
                    }
                    response.close();

                }

                @Override
                public void onFailure(Call call, IOException e)
                {
                    Log.w(TAG, "Failed on sending data  : "+request, e);
                    TraxTracker.addToQueue(TraxDispatcherService.this, stack);
                }
            });
        }
    }

    public static void scheduleSoon(Context ctx)
    {
        // The delay comes from an integer resource in seconds; scheduleLater and scheduleRepeat
        // read minutes instead.
        schedule(ctx, TimeUnit.SECONDS.toMillis(ctx.getResources().getInteger(R.integer.trax_soon_delay_seconds)), false);
    }

    public static void scheduleLater(Context ctx)
    {
        schedule(ctx, TimeUnit.MINUTES.toMillis(ctx.getResources().getInteger(R.integer.trax_later_delay_minutes)), false);
    }

    public static void scheduleRepeat(Context ctx)
    {
        schedule(ctx, TimeUnit.MINUTES.toMillis(ctx.getResources().getInteger(R.integer.trax_repeat_delay_minutes)), true);
    }

    private static void schedule(Context ctx, long delay, boolean repeat)
    {
        if(!TextUtils.isEmpty(ctx.getString(R.string.trax_host)))
        {
            AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(ALARM_SERVICE);
            // Setting an alarm with an equal PendingIntent replaces the earlier one, so repeated
            // calls do not stack alarms.
            if (repeat)
            {
                // The interval equals the first delay; RTC alarms do not wake the device, so while
                // it sleeps the alarm fires at its next wake.
                alarmManager.setInexactRepeating(AlarmManager.RTC, Calendar.getInstance().getTimeInMillis() + delay, delay, createIntent(ctx, true));
            }
            else
            {
                alarmManager.set(AlarmManager.RTC, Calendar.getInstance().getTimeInMillis() + delay, createIntent(ctx, false));
            }
        }
    }

    private void cancelRepeat()
    {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Cancels only the repeating alarm, matched by request code 0; a pending one-shot alarm
        // still fires.
        alarmManager.cancel(createIntent(this, true));
    }

    private static PendingIntent createIntent(Context ctx, boolean repeat)
    {
        // Distinct request codes keep the repeating and one-shot PendingIntents apart; with the
        // same code they would match and replace each other.
        int requestCode = repeat ? 0 : 1;
        return PendingIntent.getService(ctx, requestCode, new Intent(ctx, TraxDispatcherService.class), PendingIntent.FLAG_UPDATE_CURRENT);
    }

}
