package com.daltetra.citymatchday.fragments;

import android.view.View;

import butterknife.ButterKnife;

/**
 * @generated
 */
public class SubstitutesFragment$$ViewInjector {

  /**
   * @generated
   */
  public static void inject(ButterKnife.Finder finder, final SubstitutesFragment target, Object source) {
    View view;

    view = finder.findById(source, com.mcfc.citymatchday.R.id.logo_team1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755888' for field 'team1Image' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.team1Image = (android.widget.ImageView) view;

    view = finder.findById(source, com.mcfc.citymatchday.R.id.logo_team2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755892' for field 'team2Image' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.team2Image = (android.widget.ImageView) view;

    view = finder.findById(source, com.mcfc.citymatchday.R.id.name_team1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755889' for field 'team1Name' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.team1Name = (android.widget.TextView) view;

    view = finder.findById(source, com.mcfc.citymatchday.R.id.name_team2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755893' for field 'team2Name' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.team2Name = (android.widget.TextView) view;

    view = finder.findById(source, com.mcfc.citymatchday.R.id.team1_sustitutes_list);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131756013' for field 'team1SustitutesList' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.team1SustitutesList = (android.widget.LinearLayout) view;

    view = finder.findById(source, com.mcfc.citymatchday.R.id.team2_sustitutes_list);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131756015' for field 'team2SustitutesList' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.team2SustitutesList = (android.widget.LinearLayout) view;
  }

  /**
   * @generated
   */
  public static void reset(SubstitutesFragment target) {
    target.team1Image = null;
    target.team2Image = null;
    target.team1Name = null;
    target.team2Name = null;
    target.team1SustitutesList = null;
    target.team2SustitutesList = null;
  }
}
