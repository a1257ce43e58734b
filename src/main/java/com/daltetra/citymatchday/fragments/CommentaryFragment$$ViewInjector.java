/*
 * Binds CommentaryFragment's pull-to-refresh web view from the layout by id, and clears the field
 * again on reset. If the view is missing, inject throws IllegalStateException rather than leaving
 * the field null.
 */
package com.daltetra.citymatchday.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.mcfc.citymatchday.R;

public class CommentaryFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daltetra.citymatchday.fragments.CommentaryFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.webViewCommentary);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755317' for field 'pullToRefresWebView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pullToRefresWebView = (PullToRefreshWebView) view;
  }

  public static void reset(CommentaryFragment target) {
    // Drops the reference so the fragment no longer holds the view.
    target.pullToRefresWebView = null;
  }
}
