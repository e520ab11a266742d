// Stand-in for Google Tag Manager (a Play Services SDK no registry here serves): com.google.android.gms.tagmanager.TagManager.
// No container is fetched here: a load answers with the app's default container, the raw JSON
// resource of key/value pairs it names; an unreadable one gives an empty container and a failed status.
package com.google.android.gms.tagmanager;

import android.content.Context;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;
import java.util.concurrent.Callable;

public class TagManager {
    private static TagManager instance;
    private final Context context;

    private TagManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TagManager getInstance(Context context) {
        if (instance == null) {
            instance = new TagManager(context);
        }
        return instance;
    }

    public void setVerboseLoggingEnabled(boolean enable) {
    }

    public PendingResult<ContainerHolder> loadContainerPreferNonDefault(final String containerId, final int defaultContainerResourceId) {
        return new PendingResult<>(new Callable<ContainerHolder>() {
            @Override
            public ContainerHolder call() {
                try (InputStream in = context.getResources().openRawResource(defaultContainerResourceId)) {
                    String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                    return new ContainerHolder(new Container(new JSONObject(json)), new Status(true));
                } catch (Exception e) {
                    return new ContainerHolder(new Container(new JSONObject()), new Status(false));
                }
            }
        });
    }
}
