/*
 * Loads a Google Tag Manager container once, from the GTM_ID resource with
 * R.raw.defaultcontainer_json bundled as fallback, and keeps the resulting holder in a static
 * singleton. init must run first, because every static accessor dereferences instance.
 * getContainer also needs the load callback to have run, since mContainerHolder stays null until
 * then.
 */
package com.telsanex.android.tools.tracking;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tagmanager.Container;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.TagManager;
import com.telsanex.android.trackingtools.R;

import java.util.concurrent.TimeUnit;

public class GTMUtils {

    private static GTMUtils instance;

    private ContainerHolder mContainerHolder = null;
    private Context mContext;

    public static void setContainerHolder(ContainerHolder containerHolder) {
        instance.mContainerHolder = containerHolder;
    }

    public static ContainerHolder getContainerHolder() {
        return instance.mContainerHolder;
    }

    public static Container getContainer() {
        return instance.mContainerHolder.getContainer();
    }

    private GTMUtils(Context context) {
        mContext = context;

        try {
            TagManager tagManager = TagManager.getInstance(context);
            tagManager.setVerboseLoggingEnabled(true);

            // "PreferNonDefault" asks for a saved or network container over the bundled default
            // when one is available.
            PendingResult<ContainerHolder> pending =
                    tagManager.loadContainerPreferNonDefault(
                            context.getString(R.string.GTM_ID),
                            R.raw.defaultcontainer_json
                    );

            // Called once the container is loaded, or after a 2-second timeout
            pending.setResultCallback(new ResultCallback<ContainerHolder>() {
                @Override
                public void onResult(ContainerHolder containerHolder) {
                    // The holder is stored even when its status is a failure, so later callers may
                    // get a container that did not load as requested.
                    setContainerHolder(containerHolder);

                    containerHolder.getContainer();
                    if (!containerHolder.getStatus().isSuccess()) {
                        Log.e("TAG", "failure loading container");
                    }
                }
            }, 2, TimeUnit.SECONDS);
        } catch (Exception e) {
            // On a setup exception, the singleton still exists with a null holder.
            e.printStackTrace();
        }
    }

    public static void init(Context ctx) {
        if (instance == null) {
            instance = new GTMUtils(ctx);
        }
    }

    public static GTMUtils get() {
        return instance;
    }
}
