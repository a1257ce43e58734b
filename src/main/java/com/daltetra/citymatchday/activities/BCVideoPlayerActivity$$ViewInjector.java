/*
 * Binds BCVideoPlayerActivity's views. It looks up five views in the source and throws
 * IllegalStateException for any that is missing. It stores the close button, the info button and
 * the info layout in the target's fields, and it routes clicks on four views to onCloseVideo,
 * onShowInfo, onClickVideo and onHideInfo. The lookups run in a fixed order, so the first missing
 * view stops binding and leaves later fields unset. reset clears the three stored fields.
 */
package com.daltetra.citymatchday.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.mcfc.citymatchday.R;

public class BCVideoPlayerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.daltetra.citymatchday.activities.BCVideoPlayerActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.btCloseVideo);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755230' for field 'btCloseVideo' and method 'onCloseVideo' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The same view serves as a field and a click source, so the cast to Button must match the
    // layout's widget type or a ClassCastException follows.
    target.btCloseVideo = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onCloseVideo();
        }
      });
    view = finder.findById(source, R.id.btShowInfo);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755234' for field 'btShowInfo' and method 'onShowInfo' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btShowInfo = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onShowInfo();
        }
      });
    view = finder.findById(source, R.id.infoLayoutContent);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755235' for field 'infoLayoutContent' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.infoLayoutContent = (RelativeLayout) view;
    // The video area and the info icon only get listeners; the target keeps no reference to them.
    view = finder.findById(source, R.id.videoPlayerLayoutContent);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755233' for method 'onClickVideo' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClickVideo();
        }
      });
    view = finder.findById(source, R.id.infoIcon);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755291' for method 'onHideInfo' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onHideInfo();
        }
      });
  }

  public static void reset(com.daltetra.citymatchday.activities.BCVideoPlayerActivity target) {
    // Drops the references set in inject; the listeners remain on the views.
    target.btCloseVideo = null;
    target.btShowInfo = null;
    target.infoLayoutContent = null;
  }
}
