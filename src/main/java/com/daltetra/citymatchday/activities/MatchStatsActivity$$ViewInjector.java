/*
 * Binds nine views from a MatchStatsActivity layout to the activity's fields, and clears them
 * again. inject looks up each id on the source through the supplied finder, throws
 * IllegalStateException when a lookup returns null, and casts the view into the matching field.
 * reset sets the same nine fields back to null. inject only succeeds once the source already holds
 * the inflated layout.
 */
package com.daltetra.citymatchday.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.mcfc.citymatchday.R;

public class MatchStatsActivity$$ViewInjector {
  /**
   * Lookups run in a fixed order and stop at the first missing view, so fields bound before it
   * stay assigned when the exception is thrown. Each cast throws ClassCastException if an id
   * resolves to a widget of another type, for example a TextView where an ImageView is expected.
   */
  public static void inject(ButterKnife.Finder finder, final com.daltetra.citymatchday.activities.MatchStatsActivity target, Object source) {
    View view;
    // The single local view is reused for every lookup. It is checked for null before each
    // assignment, so no field ever receives null from inject.
    view = finder.findById(source, R.id.imageHome);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755608' for field 'imHome' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imHome = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.imageGuest);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755622' for field 'imGuest' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imGuest = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.numResultHome);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755611' for field 'tvNumResultHome' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvNumResultHome = (android.widget.TextView) view;
    view = finder.findById(source, R.id.numResultGuest);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755612' for field 'tvNumResultGuest' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvNumResultGuest = (android.widget.TextView) view;
    view = finder.findById(source, R.id.numMins);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755613' for field 'tvNumMins' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvNumMins = (android.widget.TextView) view;
    view = finder.findById(source, R.id.nameStadium);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755610' for field 'tvNameStadium' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvNameStadium = (android.widget.TextView) view;
    view = finder.findById(source, R.id.layoutResult);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755609' for field 'layoutResult' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.layoutResult = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.layoutTimeToKO);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755616' for field 'layoutTimetoKO' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.layoutTimetoKO = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.tvCountKO);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755618' for field 'tvCountKO' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvCountKO = (android.widget.TextView) view;
  }

  /**
   * Clears exactly the fields that inject sets, so the target keeps no references to views from
   * the layout after this call.
   */
  public static void reset(com.daltetra.citymatchday.activities.MatchStatsActivity target) {
    target.imHome = null;
    target.imGuest = null;
    target.tvNumResultHome = null;
    target.tvNumResultGuest = null;
    target.tvNumMins = null;
    target.tvNameStadium = null;
    target.layoutResult = null;
    target.layoutTimetoKO = null;
    target.tvCountKO = null;
  }
}
