package com.telsanex.android.tools.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.telsanex.android.tools.ui.ScreenComponent;

/**
 * Activity whose content is its layout, set on create before afterSetContentView is called.
 */
public abstract class BaseActivity extends AppCompatActivity implements ScreenComponent {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before afterSetContentView runs, so subclasses can look up its
        // views there.
        setContentView(getLayoutId());
        afterSetContentView();
    }
}
