/*
 * Binds annotated views when the content view is set and unbinds them once the fragment's view is
 * destroyed.
 */
package com.telsanex.fac.ui.fragment;

import butterknife.ButterKnife;

import com.telsanex.android.tools.ui.fragment.BaseFragment;

public abstract class FACBaseFragment extends BaseFragment {

    @Override
    public void afterSetContentView() {
        ButterKnife.inject(this, getContentView());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

}
