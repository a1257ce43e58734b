/*
 * Binds the eight view fields of AroundGroundsFragment to views found by resource id in a given
 * source, and clears them again. inject looks up each id through the ButterKnife Finder. It throws
 * an IllegalStateException naming the id and the field when a view is absent, and otherwise casts
 * the view and assigns it. reset sets the same eight fields back to null.
 */
package com.daltetra.citymatchday.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.views.stats.HighLightPercentView;

public class AroundGroundsFragment$$ViewInjector {
  /**
   * Each lookup reuses the single view variable and is checked before the cast. A missing id
   * therefore stops injection at that field and leaves every later field unassigned. A view of the
   * wrong class fails at the cast with a ClassCastException rather than with the message built
   * here.
   */
  public static void inject(ButterKnife.Finder finder, final com.daltetra.citymatchday.fragments.AroundGroundsFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.highlightView);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.highlightView + "' for field 'highlightView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.highlightView = (HighLightPercentView) view;
    // The id looked up here is linearHighlightHome, while the field and the error message use
    // linearGoalsHome. The away lookup below pairs linearHighlightAway with linearGoalsAway in the
    // same way.
    view = finder.findById(source, R.id.linearHighlightHome);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.linearHighlightHome + "' for field 'linearGoalsHome' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.linearGoalsHome = (LinearLayout) view;
    view = finder.findById(source, R.id.linearHighlightAway);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.linearHighlightAway + "' for field 'linearGoalsAway' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.linearGoalsAway = (LinearLayout) view;
    view = finder.findById(source, R.id.linearHolderMatchDays);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.linearHolderMatchDays + "' for field 'linearHolderMatchDays' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.linearHolderMatchDays = (LinearLayout) view;
    view = finder.findById(source, R.id.tournament_image);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.tournament_image + "' for field 'tournamentImage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tournamentImage = (ImageView) view;
    view = finder.findById(source, R.id.tournament_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.tournament_name + "' for field 'tournamentName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tournamentName = (TextView) view;
    view = finder.findById(source, R.id.classification_table);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.classification_table + "' for field 'classification' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.classification = (TableLayout) view;
    view = finder.findById(source, R.id.timestamp);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.timestamp + "' for field 'timestamp' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.timestamp = (TextView) view;
  }

  /**
   * Nulls exactly the fields that inject assigns, in the same order. It does no lookups, so it
   * runs the same whether or not inject completed.
   */
  public static void reset(com.daltetra.citymatchday.fragments.AroundGroundsFragment target) {
    target.highlightView = null;
    target.linearGoalsHome = null;
    target.linearGoalsAway = null;
    target.linearHolderMatchDays = null;
    target.tournamentImage = null;
    target.tournamentName = null;
    target.classification = null;
    target.timestamp = null;
  }
}
