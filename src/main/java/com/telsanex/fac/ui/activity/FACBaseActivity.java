/*
 * Base for the app's tracked activities. After content is set it installs the toolbar with the
 * logo and an empty title as the action bar. On create it starts Crashlytics through Fabric, and
 * it reports no custom tracking dimensions.
 */
package com.telsanex.fac.ui.activity;

import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;

import com.crashlytics.android.Crashlytics;
import com.telsanex.android.tools.witness.context.TrackedActivity;
import com.telsanex.fac.R;

import io.fabric.sdk.android.Fabric;

public abstract class FACBaseActivity extends TrackedActivity {

    protected Toolbar mToolbar;

    @Override
    public void afterSetContentView() {
        // Subclass layouts must include R.id.toolbar, or the setLogo call fails on null.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setLogo(ResourcesCompat.getDrawable(getResources(), R.drawable.logo, null));
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this.getApplicationContext(), new Crashlytics());
    }

    @Override
    public SparseArray<String> getCustomDimensions() {
        return null;
    }
}
