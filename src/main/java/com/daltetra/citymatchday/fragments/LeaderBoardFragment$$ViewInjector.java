/*
 * Binds the four leaderboard views from a source onto a LeaderBoardFragment's fields, and clears
 * them again. inject looks up each id through the Finder and casts it to the field's widget type,
 * failing fast when any view is absent. reset nulls the same four fields so the views can be
 * released.
 */
package com.daltetra.citymatchday.fragments;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mcfc.citymatchday.R;

public class LeaderBoardFragment$$ViewInjector {
  /**
   * Lookups run in field order and throw IllegalStateException at the first missing id, leaving
   * later fields untouched. Each cast throws ClassCastException if the layout puts another widget
   * type under that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.daltetra.citymatchday.fragments.LeaderBoardFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.user_nick);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755726' for field 'userNick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.userNick = (TextView) view;
    view = finder.findById(source, R.id.user_position);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755728' for field 'userPosition' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.userPosition = (TextView) view;
    view = finder.findById(source, R.id.user_points);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755729' for field 'userPoints' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.userPoints = (TextView) view;
    view = finder.findById(source, R.id.leader_board_classification_table);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755721' for field 'classification' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.classification = (TableLayout) view;
  }

  public static void reset(com.daltetra.citymatchday.fragments.LeaderBoardFragment target) {
    target.userNick = null;
    target.userPosition = null;
    target.userPoints = null;
    target.classification = null;
  }
}
