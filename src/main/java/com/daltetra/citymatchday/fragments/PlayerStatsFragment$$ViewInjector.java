/*
 * Binds the views of an inflated PlayerStatsFragment layout to the fragment's fields, and later
 * clears them. inject looks up each required id through the ButterKnife Finder on the source. It
 * stops with an IllegalStateException as soon as one is missing; otherwise it casts the view to
 * the field's widget type and stores it on the target. The two arrow views also get click
 * listeners that forward to the fragment's clickLeftArrow and clickRightArrow. reset nulls the
 * same fields. The lookups run in a fixed order, so a missing view stops binding partway, with the
 * earlier fields already assigned.
 */
package com.daltetra.citymatchday.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.views.stats.ProgressWheel;

/**
 * Has no state of its own; both methods are static and act only on the fragment passed in.
 */
public class PlayerStatsFragment$$ViewInjector {
  /**
   * source is what the Finder searches; the fragment passes its inflated root view, and each R.id
   * is resolved against it. target is final so the anonymous click listeners below can capture it.
   */
  public static void inject(ButterKnife.Finder finder, final com.daltetra.citymatchday.fragments.PlayerStatsFragment target, Object source) {
    // One reused slot: each lookup overwrites it, so every null check, cast and listener must use
    // it before the next findById.
    View view;
    view = finder.findById(source, R.id.goals_text);
    // Every binding here is required, so a null lookup aborts the whole inject call instead of
    // leaving a null field for later code.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755528' for field 'goals_text' was not found. If this view is optional add '@Optional' annotation.");
    }
    // This is a cast, not a check: a view with this id but a different widget type throws
    // ClassCastException here.
    target.goals_text = (TextView) view;
    view = finder.findById(source, R.id.totalShotsText);
    if (view == null) {
      // The field named in the message can differ from the id name: R.id.totalShotsText fills
      // total_shots_text, so search the fragment by field name when this error appears.
      throw new IllegalStateException("Required view with id '2131755907' for field 'total_shots_text' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.total_shots_text = (TextView) view;
    view = finder.findById(source, R.id.ball_recovery_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755536' for field 'ball_recovery_text' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ball_recovery_text = (TextView) view;
    view = finder.findById(source, R.id.totalPassedText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755910' for field 'total_passes_text' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.total_passes_text = (TextView) view;
    view = finder.findById(source, R.id.player_image);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755438' for field 'player_image' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.player_image = (ImageView) view;
    view = finder.findById(source, R.id.player_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755440' for field 'player_name' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.player_name = (TextView) view;
    view = finder.findById(source, R.id.player_lastname);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755454' for field 'player_lastname' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.player_lastname = (TextView) view;
    view = finder.findById(source, R.id.player_position);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755439' for field 'player_position' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.player_position = (TextView) view;
    view = finder.findById(source, R.id.left_arrow);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755906' for field 'left_arrow' and method 'clickLeftArrow' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.left_arrow = (ImageView) view;
    // Besides filling the field, this view gets a listener that ignores the clicked view p0 and
    // calls the fragment's handler, which moves through the player lists.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.clickLeftArrow();
        }
      });
    view = finder.findById(source, R.id.right_arrow);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755377' for field 'right_arrow' and method 'clickRightArrow' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.right_arrow = (ImageView) view;
    // Same pattern as the left arrow, but it forwards to clickRightArrow.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.clickRightArrow();
        }
      });
    view = finder.findById(source, R.id.goals);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755301' for field 'goals' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.goals = (TextView) view;
    view = finder.findById(source, R.id.totalShots);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755908' for field 'totalShots' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.totalShots = (TextView) view;
    view = finder.findById(source, R.id.ball_recovery);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755909' for field 'ball_recovery' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ball_recovery = (TextView) view;
    view = finder.findById(source, R.id.totalPassed);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755911' for field 'totalPassed' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.totalPassed = (TextView) view;
    view = finder.findById(source, R.id.tackle_accuracy_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755903' for field 'tackle_accuracy_text' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tackle_accuracy_text = (TextView) view;
    view = finder.findById(source, R.id.shots_accuracy_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755901' for field 'shots_accuracy_text' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.shots_accuracy_text = (TextView) view;
    view = finder.findById(source, R.id.pass_accuracy);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755905' for field 'pass_accuracy' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The three accuracy views must be declared in the layout as ProgressWheel from the
    // views.stats package for these casts to pass.
    target.pass_accuracy = (ProgressWheel) view;
    view = finder.findById(source, R.id.tackle_accuracy);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755902' for field 'tackle_accuracy' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tackle_accuracy = (ProgressWheel) view;
    view = finder.findById(source, R.id.shot_accuracy);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755900' for field 'shot_accuracy' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.shot_accuracy = (ProgressWheel) view;
    // Field and id names differ here too: player_image_container fills image_container, whose
    // height the fragment sets from its width.
    view = finder.findById(source, R.id.player_image_container);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755437' for field 'image_container' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.image_container = (RelativeLayout) view;
    // Note the crossed names: include_stats_graphics2 becomes the pass-accuracy container and
    // include_stats_graphics1 the player container, which the fragment animates separately.
    view = finder.findById(source, R.id.include_stats_graphics2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755897' for field 'container_stats_pass_accurancy' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.container_stats_pass_accurancy = (LinearLayout) view;
    view = finder.findById(source, R.id.include_stats_graphics1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755898' for field 'container_stats_player' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.container_stats_player = (LinearLayout) view;
  }

  /**
   * Clears exactly the 22 fields inject sets, in the same order. It touches only the fragment's
   * fields, so the listeners attached in inject stay on the arrow views themselves.
   */
  public static void reset(com.daltetra.citymatchday.fragments.PlayerStatsFragment target) {
    target.goals_text = null;
    target.total_shots_text = null;
    target.ball_recovery_text = null;
    target.total_passes_text = null;
    target.player_image = null;
    target.player_name = null;
    target.player_lastname = null;
    target.player_position = null;
    target.left_arrow = null;
    target.right_arrow = null;
    target.goals = null;
    target.totalShots = null;
    target.ball_recovery = null;
    target.totalPassed = null;
    target.tackle_accuracy_text = null;
    target.shots_accuracy_text = null;
    target.pass_accuracy = null;
    target.tackle_accuracy = null;
    target.shot_accuracy = null;
    target.image_container = null;
    target.container_stats_pass_accurancy = null;
    target.container_stats_player = null;
  }
}
