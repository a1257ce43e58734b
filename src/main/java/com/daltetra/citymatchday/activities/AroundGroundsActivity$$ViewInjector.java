/*
 * Binds the nine view fields of AroundGroundsActivity to views looked up by id in a source object,
 * and clears them again. inject asks the finder for each id in turn. It throws
 * IllegalStateException, naming the id and the field, as soon as a lookup returns null. Otherwise
 * it casts the view to the field's widget type and assigns it. reset sets the same nine fields
 * back to null. Because the fields are assigned one after another, a failure partway leaves the
 * earlier fields set and the later ones untouched.
 */
package com.daltetra.citymatchday.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mcfc.citymatchday.R;

public class AroundGroundsActivity$$ViewInjector {
  /**
   * The source is handed straight to finder.findById, so what kind of object it must be depends on
   * the finder passed in. One local view variable is reused for every lookup. A view found under
   * an id but of a different class fails at the cast with ClassCastException, not with the
   * IllegalStateException used for missing views.
   */
  public static void inject(ButterKnife.Finder finder, final com.daltetra.citymatchday.activities.AroundGroundsActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.imageHome);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.imageHome + "' for field 'imHome' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imHome = (ImageView) view;
    view = finder.findById(source, R.id.imageGuest);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.imageGuest + "' for field 'imGuest' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imGuest = (ImageView) view;
    view = finder.findById(source, R.id.numResultHome);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.numResultHome + "' for field 'tvNumResultHome' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvNumResultHome = (TextView) view;
    view = finder.findById(source, R.id.numResultGuest);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.numResultGuest + "' for field 'tvNumResultGuest' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvNumResultGuest = (TextView) view;
    view = finder.findById(source, R.id.numMins);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.numMins + "' for field 'tvNumMins' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvNumMins = (TextView) view;
    view = finder.findById(source, R.id.nameStadium);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.nameStadium + "' for field 'tvNameStadium' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvNameStadium = (TextView) view;
    view = finder.findById(source, R.id.layoutResult);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.layoutResult + "' for field 'layoutResult' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.layoutResult = (RelativeLayout) view;
    view = finder.findById(source, R.id.layoutTimeToKO);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.layoutTimeToKO + "' for field 'layoutTimetoKO' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.layoutTimetoKO = (RelativeLayout) view;
    view = finder.findById(source, R.id.tvCountKO);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.tvCountKO + "' for field 'tvCountKO' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvCountKO = (TextView) view;
  }

  /**
   * Clears exactly the fields inject assigns, so the target stops holding references to those
   * views. After this call the target's view fields cannot be used until inject runs again.
   */
  public static void reset(com.daltetra.citymatchday.activities.AroundGroundsActivity target) {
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
