/*
 * Queues analytics events as JSON strings in the default SharedPreferences under STACK_KEY and
 * keeps the dispatcher's alarms running. init creates the singleton and starts the repeating
 * dispatch. The hit methods build a Trax from a tracked context and pass it to send, which
 * restarts the repeat when its in-memory count is zero and then appends. TraxDispatcherService
 * reads the queue, clears it with resetQueue, and merges a failed batch back with the set overload
 * of addToQueue. init must run before send or either addToQueue, since they dereference the
 * singleton.
 */
package com.telsanex.android.tools.trax;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telsanex.android.tools.trax.context.TraxTrackedContext;
import com.telsanex.android.tools.trax.model.Trax;
import com.telsanex.android.tools.trax.service.TraxDispatcherService;
import com.telsanex.android.tools.witness.R;

import java.util.LinkedHashSet;
import java.util.Set;

public class TraxTracker
{
    private static final String TAG             = "TAG" + TraxTracker.class.getSimpleName();
    public static final  String STACK_KEY       = "KEY_PREF_TRAX_STACK";
    private static       Gson   gson;
    private static TraxTracker instance;

    private Context ctx;
    /**
     * In-memory count of queued items; it starts at zero in each new instance, so the first send
     * after start restarts the repeating alarm.
     */
    private int curQueueSize;

    private TraxTracker(Context ctx)
    {
        if (ctx == null)
        {
            throw new IllegalArgumentException("Context must not be null.");
        }
        this.ctx = ctx;
    }

    public static void init(Context ctx)
    {
        if (instance == null)
        {
            instance = new TraxTracker(ctx);
        }
        TraxDispatcherService.scheduleRepeat(ctx);
    }

    public static TraxTracker get()
    {
        return instance;
    }

    public static void hitFromContext(TraxTrackedContext traxTrackedContext)
    {
        send(Trax.with(traxTrackedContext));
    }

    public static void hitFromContextWithEvent(TraxTrackedContext traxTrackedContext, String eventOne, String eventTwo, String eventThree, String eventFour)
    {
        Trax trax = Trax.with(traxTrackedContext);
        trax.category = traxTrackedContext.getCategory();
        // Joins the four parts with underscores, e.g. a, b, c, d gives a_b_c_d; a null part
        // appears as the text null.
        trax.event = eventOne+"_"+eventTwo+"_"+eventThree+"_"+eventFour;
        send(trax);
    }

    public static synchronized void send(Trax trax)
    {
        if(get().curQueueSize == 0) // empty queue: the repeating dispatch may have been cancelled
        {
            Log.d(TAG, "Adding new datas, restart queue ...");
            TraxDispatcherService.scheduleRepeat(get().ctx);
        }
        addToQueue(get().ctx, trax);
    }

    public static synchronized Set<String> getQueue(Context ctx)
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        Set<String>       queue = prefs.getStringSet(STACK_KEY, new LinkedHashSet<String>());
        // Copies the stored set, since the one getStringSet returns must not be modified; callers
        // may change the copy freely.
        return new LinkedHashSet<>(queue);
    }

    public static synchronized void addToQueue(Context ctx, Trax trax)
    {
        if(gson == null)
        {
            // Built once with the date format from resources; the dispatcher parses with the same
            // resource format, so the two must match.
            gson = new GsonBuilder().setDateFormat(ctx.getString(R.string.trax_date_format)).create();
        }
        String traxJson = gson.toJson(trax);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = prefs.edit();
        Set<String> queue = getQueue(ctx);
        // Being a set, a JSON string equal to one already queued is stored only once.
        queue.add(traxJson);

        editor.putStringSet(STACK_KEY, queue);
        editor.apply();

        get().curQueueSize++;

        Log.d(TAG, "Added new Trax to queue (" + get().curQueueSize + ") : " + traxJson);
    }

    public static synchronized void addToQueue(Context ctx, Set<String> traxAsString)
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = prefs.edit();
        Set<String> queue = getQueue(ctx);
        queue.addAll(traxAsString);

        editor.putStringSet(STACK_KEY, queue);
        editor.apply();
        get().curQueueSize = queue.size();
        Log.d(TAG, "New queue size : " + get().curQueueSize);
    }

    public static void resetQueue(Context ctx)
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putStringSet(STACK_KEY, new LinkedHashSet<String>());
        editor.apply();
        // Guarded so the queue can be cleared even before init.
        if (get() != null)
        {
            get().curQueueSize = 0;
        }
    }

    public static void scheduleDequeue()
    {
        TraxDispatcherService.scheduleLater(get().ctx);
    }
}
