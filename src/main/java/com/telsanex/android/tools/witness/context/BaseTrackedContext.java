/*
 * Holds fixed tracking values given at construction and returns them through the TrackedContext
 * getters. Only the path can change afterwards, through setPath. The two shorter constructors
 * delegate to the full one, with ready defaulting to false and custom dimensions to null. The init
 * and update hooks are empty, so a refresh request recomputes nothing and the stored values are
 * reported as they are.
 */
package com.telsanex.android.tools.witness.context;

import android.content.Context;
import android.util.SparseArray;

public class BaseTrackedContext implements TrackedContext {

    private String path;
    private String pageName;
    private Context ctx;
    private boolean ready;
    private String pageTitle;
    private String category;
    private String action;
    /**
     * May be null; the getter returns this same SparseArray reference, so changes made through it
     * are visible here too.
     */
    private SparseArray<String> customDimensions;
    private String referrer;

    public BaseTrackedContext(String path, String referrer, String category, String action, String pageTitle, Context ctx) {
        this(path, referrer, category, action, pageTitle, ctx, false, null);
    }

    public BaseTrackedContext(String path, String referrer, String category, String action, String pageTitle, Context ctx, boolean ready) {
        this(path, referrer, category, action, pageTitle, ctx, ready, null);
    }

    public BaseTrackedContext(String path, String referrer, String category, String action, String pageTitle, Context ctx, boolean ready, SparseArray<String> customDimensions) {
        this.pageTitle = pageTitle;
        this.path = path;
        this.referrer = referrer;
        this.category = category;
        this.action = action;
        this.customDimensions = customDimensions;
        this.ready = ready;
        // Keeps only the application context, so this object does not hold on to a shorter-lived
        // Activity; a null ctx throws NullPointerException here.
        this.ctx = ctx.getApplicationContext();
    }

    @Override
    public void initTrackedContext() {
    }

    @Override
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String getNavReferrer() {
        return referrer;
    }

    @Override
    public Context getApplicationContext() {
        return ctx;
    }

    @Override
    public void updateTracking() {

    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getPageTitle() {
        return pageTitle;
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public String getCategory() {
        return category;
    }

    @Override
    public String getAction() {
        return action;
    }

    @Override
    public SparseArray<String> getCustomDimensions() {
        return customDimensions;
    }
}
