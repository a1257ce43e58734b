/*
 * Binds the close button of BCVideoOnDemandPlayerActivity. It looks up btCloseVideo in the source
 * and makes each click call onCloseVideo on the target, and it throws IllegalStateException when
 * the layout has no such view.
 */
package com.daltetra.citymatchday.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.mcfc.citymatchday.R;

public class BCVideoOnDemandPlayerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daltetra.citymatchday.activities.BCVideoOnDemandPlayerActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.btCloseVideo);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755230' for method 'onCloseVideo' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onCloseVideo();
        }
      });
  }

  /**
   * Has nothing to clear, since inject stores no view in a field.
   */
  public static void reset(com.daltetra.citymatchday.activities.BCVideoOnDemandPlayerActivity target) {
  }
}
