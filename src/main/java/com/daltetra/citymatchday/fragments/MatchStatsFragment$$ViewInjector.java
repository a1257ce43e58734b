/*
 * Connects the eight StatsLinearView fields of MatchStatsFragment to the views of an inflated
 * layout, and later disconnects them. inject asks the ButterKnife Finder for each view by resource
 * id in a fixed order. If a view is absent, it throws an IllegalStateException that names the
 * field; otherwise it casts the view onto the target. reset sets the same eight fields back to
 * null. The fragment's fields hold usable views only between a successful inject and the next
 * reset.
 */
package com.daltetra.citymatchday.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.views.stats.StatsLinearView;

public class MatchStatsFragment$$ViewInjector {
  /**
   * One local variable is reused for every lookup. Each check throws at once, so a missing view
   * aborts the call: earlier fields are already assigned and the remaining ones stay as they were.
   */
  public static void inject(ButterKnife.Finder finder, MatchStatsFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.statsLinearPercentPossesion);
    // Turning a null lookup into an exception means the fragment never holds a null for a required
    // stats view once inject returns.
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131755747" + "' for field 'statsPercentPossesion' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the id resolves to a view that is not a
    // StatsLinearView.
    target.statsPercentPossesion = (StatsLinearView) view;
    view = finder.findById(source, R.id.statsAttempsOn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131755748" + "' for field 'statsAttempsOn'"
          + " was not found. If this view is optional add '@Optional' annotation.");
    }
    target.statsAttempsOn = (StatsLinearView) view;
    view = finder.findById(source, R.id.statsAttempsOff);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131755749" + "' for field 'statsAttempsOff' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.statsAttempsOff = (StatsLinearView) view;
    view = finder.findById(source, R.id.statsLinearCorners);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131755750" + "' for field 'statsCorners' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.statsCorners = (StatsLinearView) view;
    view = finder.findById(source, R.id.statsFouls);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131755751" + "' for field 'statsFouls' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.statsFouls = (StatsLinearView) view;
    view = finder.findById(source, R.id.statsOffsides);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131755752" + "' for field 'statsOffsides' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.statsOffsides = (StatsLinearView) view;
    view = finder.findById(source, R.id.statsYellowCard);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131755753" + "' for field 'statsYellowCard' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.statsYellowCard = (StatsLinearView) view;
    view = finder.findById(source, R.id.statsRedCard);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131755754" + "' for field 'statsRedCard' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.statsRedCard = (StatsLinearView) view;
  }

  /**
   * Clears exactly the fields inject set, so code that reads them afterwards gets null instead of
   * views from a discarded layout.
   */
  public static void reset(MatchStatsFragment target) {
    target.statsPercentPossesion = null;
    target.statsAttempsOn = null;
    target.statsAttempsOff = null;
    target.statsCorners = null;
    target.statsFouls = null;
    target.statsOffsides = null;
    target.statsYellowCard = null;
    target.statsRedCard = null;
  }
}
