package com.daltetra.citymatchday.fragments;

import android.view.View;

import butterknife.ButterKnife;

/**
 * @generated
 */
public class TutorialFragment$$ViewInjector {

  /**
   * @generated
   */
  public static void inject(ButterKnife.Finder finder, final TutorialFragment target, Object source) {
    View view;

    view = finder.findById(source, com.mcfc.citymatchday.R.id.viewPagerTutorial);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131756025' for field 'mViewPagerTutorial' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mViewPagerTutorial = (android.support.v4.view.ViewPager) view;

    view = finder.findById(source, com.mcfc.citymatchday.R.id.indicatorTutorial);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131756026' for field 'mTitlePagerIndicator' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mTitlePagerIndicator = (com.viewpagerindicator.CirclePageIndicator) view;

    view = finder.findById(source, com.mcfc.citymatchday.R.id.btClose);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755873' for field 'btClose' and method 'onClose' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btClose = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View view) {
          target.onClose();
        }
      });
  }

  /**
   * @generated
   */
  public static void reset(TutorialFragment target) {
    target.mViewPagerTutorial = null;
    target.mTitlePagerIndicator = null;
    target.btClose = null;
  }
}
