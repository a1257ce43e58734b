/*
 * Binds the title and description text views of a registration-benefits page into
 * PageUserMandatoryFragment. inject throws IllegalStateException if either id is missing from the
 * source. reset sets both fields back to null.
 */
package com.daltetra.citymatchday.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mcfc.citymatchday.R;

public class PageUserMandatoryFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, PageUserMandatoryFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.tvTitleAdv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755861' for field 'tvTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTitle = (TextView) view;
    view = finder.findById(source, R.id.tvDescAdv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755862' for field 'tvDesc' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvDesc = (TextView) view;
  }

  /**
   * Drops both view references so the fragment no longer holds them once its layout is discarded.
   */
  public static void reset(PageUserMandatoryFragment target) {
    target.tvTitle = null;
    target.tvDesc = null;
  }
}
