/*
 * Binds every view field of a HeadToHeadFragment to the view that the finder locates in source by
 * a fixed numeric id, casts it to the field's declared type, and attaches four click listeners
 * that call the fragment's player-selection methods. inject needs the fragment's layout to be
 * already inflated into source. Every lookup is required, so the first id that yields null stops
 * binding with an IllegalStateException, and all fields after it stay unset. reset nulls the same
 * 38 fields that inject assigns, so the fragment stops holding views from a layout it no longer
 * uses.
 */
package com.daltetra.citymatchday.fragments;

import android.view.View;

import butterknife.ButterKnife;

public class HeadToHeadFragment$$ViewInjector {
  /**
   * source is passed unchanged to each findById call, and the finder decides how it is searched.
   * target is final so the anonymous listeners below can capture it. The single local variable
   * view is reused for every lookup, so each cast and each setOnClickListener applies only to the
   * view found just before it.
   */
  public static void inject(ButterKnife.Finder finder, final com.daltetra.citymatchday.fragments.HeadToHeadFragment target, Object source) {
    View view;
    // Lookups follow the fragment's field declaration order, not numeric id order. If this first
    // lookup fails, no field of the fragment is assigned at all.
    view = finder.findById(source, 2131755504);
    // The null check turns a layout without this id into an immediate failure that names both the
    // field and the click method. Without it, the missing view would surface later as a
    // NullPointerException wherever the fragment first touches the field.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755504' for field 'container_team1_head' and method 'clickSelectPlayerTeam1Container' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the view at this id is not a RelativeLayout, so the
    // layout and the field type must agree.
    target.container_team1_head = (android.widget.RelativeLayout) view;
    // The listener ignores the clicked view p0 and calls the fragment method without arguments. It
    // keeps a reference to target for as long as the view keeps the listener.
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override public void onClick(
        android.view.View p0
      ) {
        // Tapping the team-one head container runs clickSelectPlayerTeam1Container, which shares
        // its target with the select button bound further down.
        target.clickSelectPlayerTeam1Container();
      }
    });
    // The team-one statistic views come next: label TextViews, value TextViews and ProgressWheel
    // gauges. Each is required and checked the same way as the container above.
    view = finder.findById(source, 2131755521);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755521' for field 'pass_accuracy_team1' was not found. If this view is optional add '@Optional' annotation.");
    }
    // ProgressWheel is the app's own view class, so the layout must declare that class at this id
    // or the cast fails.
    target.pass_accuracy_team1 = (com.daltetra.citymatchday.views.stats.ProgressWheel) view;
    view = finder.findById(source, 2131755528);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755528' for field 'goals_text' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.goals_text = (android.widget.TextView) view;
    view = finder.findById(source, 2131755530);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755530' for field 'total_shots_text' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.total_shots_text = (android.widget.TextView) view;
    view = finder.findById(source, 2131755536);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755536' for field 'ball_recovery_text' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ball_recovery_text = (android.widget.TextView) view;
    view = finder.findById(source, 2131755538);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755538' for field 'total_passes_text' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.total_passes_text = (android.widget.TextView) view;
    view = finder.findById(source, 2131755518);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755518' for field 'shot_accurancy_team1_text' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.shot_accurancy_team1_text = (android.widget.TextView) view;
    view = finder.findById(source, 2131755505);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755505' for field 'image_team1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.image_team1 = (android.widget.ImageView) view;
    view = finder.findById(source, 2131755529);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755529' for field 'goals_team1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.goals_team1 = (android.widget.TextView) view;
    view = finder.findById(source, 2131755531);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755531' for field 'total_shots_team1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.total_shots_team1 = (android.widget.TextView) view;
    view = finder.findById(source, 2131755537);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755537' for field 'ball_recovery_team1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ball_recovery_team1 = (android.widget.TextView) view;
    view = finder.findById(source, 2131755539);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755539' for field 'total_passes_team1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.total_passes_team1 = (android.widget.TextView) view;
    view = finder.findById(source, 2131755520);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755520' for field 'tackle_accuracy_team1' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Tackle and shot accuracy gauges are bound separately from their label and value TextViews.
    // The fragment fills each one independently.
    target.tackle_accuracy_team1 = (com.daltetra.citymatchday.views.stats.ProgressWheel) view;
    view = finder.findById(source, 2131755517);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755517' for field 'shot_accuracy_team1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.shot_accuracy_team1 = (com.daltetra.citymatchday.views.stats.ProgressWheel) view;
    view = finder.findById(source, 2131755507);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755507' for field 'container_info_player_team1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.container_info_player_team1 = (android.widget.RelativeLayout) view;
    // select_player_team1 is bound after container_info_player_team1 because that is the
    // fragment's field order. It is the only team-one view besides the head container that also
    // gets a listener.
    view = finder.findById(source, 2131755506);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755506' for field 'select_player_team1' and method 'clickSelectPlayerTeam1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.select_player_team1 = (android.widget.Button) view;
    // This is the second listener for team one. The button and the head container each call their
    // own fragment method.
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override public void onClick(
        android.view.View p0
      ) {
        target.clickSelectPlayerTeam1();
      }
    });
    view = finder.findById(source, 2131755509);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755509' for field 'player_name_team1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.player_name_team1 = (android.widget.TextView) view;
    view = finder.findById(source, 2131755508);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755508' for field 'position_player_team1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.position_player_team1 = (android.widget.TextView) view;
    // The whole tackle-accuracy block is stored as a field so the fragment can hide or show it as
    // a unit, not only the gauge inside it.
    view = finder.findById(source, 2131755519);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755519' for field 'container_tackle_accuracy_team1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.container_tackle_accuracy_team1 = (android.widget.RelativeLayout) view;
    // The team-two section mirrors team one field for field, with its own ids and its own pair of
    // click targets. Its error message names clickSelectPlayerTeam2Container because this view
    // also receives a listener.
    view = finder.findById(source, 2131755510);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755510' for field 'container_team2_head' and method 'clickSelectPlayerTeam2Container' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.container_team2_head = (android.widget.RelativeLayout) view;
    // The third listener, for the team-two head container.
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override public void onClick(
        android.view.View p0
      ) {
        target.clickSelectPlayerTeam2Container();
      }
    });
    // Team-two statistic views are looked up in the same sequence as team one's: gauge, labels,
    // image, values, then the remaining gauges.
    view = finder.findById(source, 2131755526);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755526' for field 'pass_accuracy_team2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pass_accuracy_team2 = (com.daltetra.citymatchday.views.stats.ProgressWheel) view;
    view = finder.findById(source, 2131755532);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755532' for field 'goals_text2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.goals_text2 = (android.widget.TextView) view;
    view = finder.findById(source, 2131755534);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755534' for field 'total_shots_text2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.total_shots_text2 = (android.widget.TextView) view;
    view = finder.findById(source, 2131755540);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755540' for field 'ball_recovery_text2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ball_recovery_text2 = (android.widget.TextView) view;
    view = finder.findById(source, 2131755542);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755542' for field 'total_passes_text2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.total_passes_text2 = (android.widget.TextView) view;
    // shot_accurancy_team2_text keeps the field's spelling, because the assignment must name the
    // fragment field exactly.
    view = finder.findById(source, 2131755523);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755523' for field 'shot_accurancy_team2_text' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.shot_accurancy_team2_text = (android.widget.TextView) view;
    view = finder.findById(source, 2131755511);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755511' for field 'image_team2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.image_team2 = (android.widget.ImageView) view;
    view = finder.findById(source, 2131755533);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755533' for field 'goals_team2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.goals_team2 = (android.widget.TextView) view;
    view = finder.findById(source, 2131755535);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755535' for field 'total_shots_team2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.total_shots_team2 = (android.widget.TextView) view;
    view = finder.findById(source, 2131755541);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755541' for field 'ball_recovery_team2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ball_recovery_team2 = (android.widget.TextView) view;
    view = finder.findById(source, 2131755543);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755543' for field 'total_passes_team2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.total_passes_team2 = (android.widget.TextView) view;
    view = finder.findById(source, 2131755525);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755525' for field 'tackle_accuracy_team2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tackle_accuracy_team2 = (com.daltetra.citymatchday.views.stats.ProgressWheel) view;
    view = finder.findById(source, 2131755522);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755522' for field 'shot_accuracy_team2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.shot_accuracy_team2 = (com.daltetra.citymatchday.views.stats.ProgressWheel) view;
    // In the team-two fields select_player_team2 comes before container_info_player_team2, unlike
    // team one, so the lookup order changes here too.
    view = finder.findById(source, 2131755512);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755512' for field 'select_player_team2' and method 'clickSelectPlayerTeam2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.select_player_team2 = (android.widget.Button) view;
    // The fourth and last listener, for the team-two select button.
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override public void onClick(
        android.view.View p0
      ) {
        target.clickSelectPlayerTeam2();
      }
    });
    view = finder.findById(source, 2131755513);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755513' for field 'container_info_player_team2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.container_info_player_team2 = (android.widget.RelativeLayout) view;
    view = finder.findById(source, 2131755515);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755515' for field 'player_name_team2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.player_name_team2 = (android.widget.TextView) view;
    view = finder.findById(source, 2131755514);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755514' for field 'position_player_team2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.position_player_team2 = (android.widget.TextView) view;
    // This is the last required lookup. A failure here leaves every other field already assigned.
    view = finder.findById(source, 2131755524);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755524' for field 'container_tackle_accuracy_team2' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Reaching this line means all 38 fields are non-null and four listeners are attached.
    target.container_tackle_accuracy_team2 = (android.widget.RelativeLayout) view;
  }

  /**
   * Only the fragment's fields are cleared. The click listeners set by inject stay on their views.
   */
  public static void reset(com.daltetra.citymatchday.fragments.HeadToHeadFragment target) {
    // Fields are cleared in the same order inject assigns them, which makes it easy to check that
    // none is missed when a binding is added.
    target.container_team1_head = null;
    target.pass_accuracy_team1 = null;
    target.goals_text = null;
    target.total_shots_text = null;
    target.ball_recovery_text = null;
    target.total_passes_text = null;
    target.shot_accurancy_team1_text = null;
    target.image_team1 = null;
    target.goals_team1 = null;
    target.total_shots_team1 = null;
    target.ball_recovery_team1 = null;
    target.total_passes_team1 = null;
    target.tackle_accuracy_team1 = null;
    target.shot_accuracy_team1 = null;
    target.container_info_player_team1 = null;
    target.select_player_team1 = null;
    target.player_name_team1 = null;
    target.position_player_team1 = null;
    target.container_tackle_accuracy_team1 = null;
    target.container_team2_head = null;
    target.pass_accuracy_team2 = null;
    target.goals_text2 = null;
    target.total_shots_text2 = null;
    target.ball_recovery_text2 = null;
    target.total_passes_text2 = null;
    target.shot_accurancy_team2_text = null;
    target.image_team2 = null;
    target.goals_team2 = null;
    target.total_shots_team2 = null;
    target.ball_recovery_team2 = null;
    target.total_passes_team2 = null;
    target.tackle_accuracy_team2 = null;
    target.shot_accuracy_team2 = null;
    target.select_player_team2 = null;
    target.container_info_player_team2 = null;
    target.player_name_team2 = null;
    target.position_player_team2 = null;
    target.container_tackle_accuracy_team2 = null;
  }
}
