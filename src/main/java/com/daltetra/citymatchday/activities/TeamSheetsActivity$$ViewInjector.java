/*
 * Binds the six TeamSheetsActivity view fields to views found through the ButterKnife finder, and
 * clears them again. inject looks up each id in source in turn. It throws IllegalStateException,
 * naming the field, at the first lookup that returns null. Fields assigned before that lookup stay
 * set. reset sets all six fields back to null, so the activity no longer holds the views.
 */
package com.daltetra.citymatchday.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mcfc.citymatchday.R;

public class TeamSheetsActivity$$ViewInjector {
  /**
   * The activity calls ButterKnife.inject(this) after setContentView, so these lookups run against
   * its content view. Calling inject before a layout is set would fail on the first id.
   */
  public static void inject(ButterKnife.Finder finder, TeamSheetsActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.logo_team1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131755888" + "' for field 'team1Image' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast is checked only at run time, so a view of another class under this id throws
    // ClassCastException here rather than being skipped.
    target.team1Image = (ImageView) view;
    view = finder.findById(source, R.id.logo_team2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131755892" + "' for field 'team2Image' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.team2Image = (ImageView) view;
    view = finder.findById(source, R.id.name_team1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131755889" + "' for field 'team1Name' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.team1Name = (TextView) view;
    view = finder.findById(source, R.id.name_team2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131755893" + "' for field 'team2Name' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.team2Name = (TextView) view;
    view = finder.findById(source, R.id.team1_sustitutes_list);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131756013" + "' for field 'team1SustitutesList' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.team1SustitutesList = (LinearLayout) view;
    view = finder.findById(source, R.id.team2_sustitutes_list);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131756015" + "' for field 'team2SustitutesList' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.team2SustitutesList = (LinearLayout) view;
  }

  public static void reset(TeamSheetsActivity target) {
    target.team1Image = null;
    target.team2Image = null;
    target.team1Name = null;
    target.team2Name = null;
    target.team1SustitutesList = null;
    target.team2SustitutesList = null;
  }
}
