/*
 * Binds ArticleFragment's view fields and its click handler. inject looks up each required view by
 * id in the given source, casts it into the matching field, and attaches a debouncing click
 * listener to the fab that calls goMedia. reset sets the same four fields back to null.
 */
package com.telsanex.fac.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telsanex.fac.R;

/**
 * Generated class for performing view injection into {@link ArticleFragment}.
 */
public class ArticleFragment$$ViewInjector<T extends ArticleFragment>
    implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.backdrop, "field 'coverView'");
    target.coverView = finder.castView(view, R.id.backdrop,  "field 'coverView'");
    
    view = finder.findRequiredView(source, R.id.wv_ligatus, "field 'webView'");
    target.webView = finder.castView(view, R.id.wv_ligatus,  "field 'webView'");
    
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress,  "field 'progress'");
    
    // The description names both the field and the method, so a failed lookup reports both uses of
    // this view.
    view = finder.findRequiredView(source, R.id.fab, "field 'fab' and method 'goMedia'");
    target.fab = finder.castView(view, R.id.fab,  "field 'fab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.goMedia();
      }
    });
  }

  /**
   * Reached through ButterKnife.reset when the fragment's view is destroyed, so the fragment drops
   * references to views of a discarded layout.
   */
  @Override public void reset(T target) {
    target.coverView = null;
    target.webView = null;
    target.progress = null;
    target.fab = null;
  }

}
