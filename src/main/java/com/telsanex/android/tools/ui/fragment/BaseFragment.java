/*
 * Base for fragments built on one layout: onCreateView inflates getLayoutId() without attaching
 * it, stores it in contentView and only then calls afterSetContentView, so that hook can already
 * find views through findViewById.
 */
package com.telsanex.android.tools.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telsanex.android.tools.ui.ScreenComponent;

/**
 * Fragment whose view is its layout, inflated before afterSetContentView is called.
 */
public abstract class BaseFragment extends Fragment implements ScreenComponent {

    private View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(getLayoutId(), container, false);
        afterSetContentView();
        return contentView;
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Null until the view is created.
     */
    public View findViewById(int id) {
        // Calls made before onCreateView, or after a subclass replaced it without calling super,
        // get null instead of throwing.
        return contentView == null ? null : contentView.findViewById(id);
    }
}
