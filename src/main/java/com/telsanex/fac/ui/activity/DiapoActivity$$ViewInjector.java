/*
 * Binds DiapoActivity's viewPager field to the gallery_pager view on inject, failing if the view
 * is missing or has the wrong type, and nulls the field on reset.
 */
package com.telsanex.fac.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.telsanex.fac.R;

public class DiapoActivity$$ViewInjector<T extends DiapoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = (View) finder.findRequiredView(source, R.id.gallery_pager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.gallery_pager, "field 'viewPager'");
  }

  @Override public void reset(T target) {
    target.viewPager = null;
  }
}
