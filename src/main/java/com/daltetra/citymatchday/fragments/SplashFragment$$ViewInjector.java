package com.daltetra.citymatchday.fragments;

import android.view.View;

import butterknife.ButterKnife;

/**
 * @generated
 */
public class SplashFragment$$ViewInjector {

  /**
   * @generated
   */
  public static void inject(ButterKnife.Finder finder, final SplashFragment target, Object source) {
    View view;

    view = finder.findById(source, com.mcfc.citymatchday.R.id.ball);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131756001' for field 'mBall' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mBall = (android.widget.ImageView) view;

    view = finder.findById(source, com.mcfc.citymatchday.R.id.shadow);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131756002' for field 'mShadow' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mShadow = (android.widget.ImageView) view;
  }

  /**
   * @generated
   */
  public static void reset(SplashFragment target) {
    target.mBall = null;
    target.mShadow = null;
  }
}
