/*
 * Base activity that reports itself to Witness as a tracked page. After creation it reads an
 * optional "referrer" intent extra and calls initTrackedContext so the subclass can fill in title,
 * name, path and action. Every resume reports a page hit, and every pause tells Witness the
 * context is paused.
 */
package com.telsanex.android.tools.witness.context;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.telsanex.android.tools.ui.activity.BaseActivity;
import com.telsanex.android.tools.witness.Witness;

public abstract class TrackedActivity extends BaseActivity implements TrackedContext {

    protected String pageTitle;
    protected String pageName;
    protected String path;
    protected String referrer;
    protected String category = "navigation";
    protected String action;

    protected boolean launcherActivity;


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Runs in onPostCreate, after onCreate, so the extra overrides any referrer set there;
        // without the extra the field keeps its previous value.
        if (getIntent().hasExtra("referrer"))
            referrer = getIntent().getStringExtra("referrer");

        initTrackedContext();
    }


    @Override
    protected void onPostResume() {
        super.onPostResume();

        Witness.hitPage(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Witness.pauseContext(this);
    }

    @Override
    public void updateTracking() {
        // Refreshes the fields before reporting, so changes made after creation reach this hit.
        initTrackedContext();
        Witness.hitPage(this);
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Nullable
    @Override
    public String getNavReferrer() {
        return referrer;
    }

    @Nullable
    @Override
    public String getAction() {
        return action;
    }

    @Nullable
    @Override
    public String getPageTitle() {
        return pageTitle;
    }

    @Nullable
    @Override
    public String getCategory() {
        return category;
    }

    public boolean isLauncherActivity() {
        return launcherActivity;
    }
}
