/*
 * Describes one tracked event, serialized by Gson under the SerializedName keys; unannotated
 * fields keep their own names. The constructor fills device and app data, and with adds page data
 * and the default navigation category.
 */
package com.telsanex.android.tools.trax.model;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;

import com.google.gson.annotations.SerializedName;
import com.telsanex.android.tools.trax.context.TraxTrackedContext;
import com.telsanex.android.tools.ui.utils.UiUtils;

import java.util.Date;

public class Trax
{
    @SerializedName("resolution_width")
    public int          width;
    @SerializedName("resolution_height")
    public int          height;
    /**
     * Left unset here; the dispatcher fills it from the advertising id when empty.
     */
    @SerializedName("user")
    public String       advId;
    @SerializedName("datetime")
    public Date         date;
    @SerializedName("url")
    public String       path;
    public String       referrer;
    @SerializedName("site")
    public String       host;
    public String       version;
    @SerializedName("pixel_density")
    public float        pixelRatio;
    public String       category;
    public String       event;
    private static final String DEFAULT_CATEGORY_NAVIGATION = "NAVIGATION_SHOW_NULL_NULL";

    public Trax(TraxTrackedContext traxTrackedContext)
    {
        initWithDefault(traxTrackedContext.getApplicationContext());
    }

    private void initWithDefault(Context ctx)
    {
        Point size = UiUtils.getSize(ctx);
        width = size.x;
        height = size.y;
        pixelRatio = UiUtils.getDensity(ctx);
        // Timestamp taken at creation, not at dispatch, and serialized with the resource date
        // format.
        date = new Date();
        host = ctx.getPackageName();
        try
        {
            // Stays null if the package lookup fails; the event is still built.
            version = ctx.getPackageManager().getPackageInfo(host, 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
    }

    public static Trax with(TraxTrackedContext traxTrackedContext)
    {
        Trax trax = new Trax(traxTrackedContext);
        trax.path = traxTrackedContext.getPath();
        trax.referrer = traxTrackedContext.getNavReferrer();
        // hitFromContextWithEvent replaces this default with the context's category.
        trax.category = DEFAULT_CATEGORY_NAVIGATION;
        return trax;
    }
}
