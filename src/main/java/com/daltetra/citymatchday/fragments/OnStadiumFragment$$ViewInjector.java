/*
 * Binds the fragment's layout views to its fields, hooks its button clicks to its handler methods,
 * and clears those fields again. inject looks up each view by resource id through the finder on
 * source, casts it to the field's type and stores it on the target. For each level and option
 * button it also attaches a click listener that calls the matching method on the target. If a
 * required view is missing, inject stops at that point with an IllegalStateException. reset sets
 * every field that inject writes back to null but leaves the listeners attached to the views.
 */
package com.daltetra.citymatchday.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.mcfc.citymatchday.R;

public class OnStadiumFragment$$ViewInjector {
  /**
   * Views are looked up and assigned one at a time in a fixed order, so an exception partway
   * through leaves the earlier fields set and the later ones unchanged. Each cast assumes the
   * layout uses this id for a compatible widget type. A view of another type fails with
   * ClassCastException rather than the not-found message.
   */
  public static void inject(ButterKnife.Finder finder, final com.daltetra.citymatchday.fragments.OnStadiumFragment target, Object source) {
    View view;
    // Every block follows the same steps: look the view up, reject null, cast and store it, and
    // for buttons attach a listener. The one view variable is reused for every lookup.
    view = finder.findById(source, R.id.imageLevel);
    // A null result means the searched hierarchy has no view with this id. Throwing here ends
    // inject before this field is written, so inject itself never stores null in a required field.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755845' for field 'imLevel' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imLevel = (ImageView) view;
    view = finder.findById(source, R.id.imageOverlay);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755846' for field 'imOptionsOverlay' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imOptionsOverlay = (ImageView) view;
    // The radio group gets no listener here. Its checked state is set from code by the fragment's
    // level handlers.
    view = finder.findById(source, R.id.radioGroupOptions);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755829' for field 'radioGroupOptions' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.radioGroupOptions = (RadioGroup) view;
    view = finder.findById(source, R.id.radioLevel1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755849' for field 'radioLevel1' and method 'onClickLevel1' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The buttons are stored as Button, so the layout can declare them as RadioButton or any other
    // Button subclass.
    target.radioLevel1 = (Button) view;
    // The listener ignores the clicked view and calls the handler with no arguments, so the
    // handler has to decide what to show from the fragment's own state. The listener captures the
    // final target, so it keeps calling that same fragment object even after reset clears its
    // fields.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClickLevel1();
        }
      });
    view = finder.findById(source, R.id.radioLevel2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755850' for field 'radioLevel2' and method 'onClickLevel2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.radioLevel2 = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClickLevel2();
        }
      });
    view = finder.findById(source, R.id.radioLevel3);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755851' for field 'radioLevel3' and method 'onClickLevel3' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.radioLevel3 = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClickLevel3();
        }
      });
    view = finder.findById(source, R.id.radioLevelStadium);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755852' for field 'radioLevelStadium' and method 'onClickLevelStadium' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.radioLevelStadium = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClickLevelStadium();
        }
      });
    // The option buttons are bound in a different order from the indices the fragment's handlers
    // assign. That order has no effect, because each lookup and each listener is independent of
    // the others.
    view = finder.findById(source, R.id.optionBabyChange);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755838' for field 'optionBabyChange' and method 'onClickOptionBabyChange' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.optionBabyChange = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClickOptionBabyChange();
        }
      });
    view = finder.findById(source, R.id.optionBarFood);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755831' for field 'optionBarFood' and method 'onClickOptionBarFood' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.optionBarFood = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClickOptionBarFood();
        }
      });
    view = finder.findById(source, R.id.optionBetting);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755833' for field 'optionBetting' and method 'onClickOptionBetting' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.optionBetting = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClickOptionBetting();
        }
      });
    view = finder.findById(source, R.id.optionClubShop);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755835' for field 'optionClubShop' and method 'onClickOptionClubShop' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.optionClubShop = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClickOptionClubShop();
        }
      });
    view = finder.findById(source, R.id.optionExits);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755832' for field 'optionExits' and method 'onClickOptionExits' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.optionExits = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClickOptionExits();
        }
      });
    view = finder.findById(source, R.id.optionFirstAid);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755836' for field 'optionFirstAid' and method 'onClickOptionFirstAid' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.optionFirstAid = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClickOptionFirstAid();
        }
      });
    view = finder.findById(source, R.id.optionToilets);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755830' for field 'optionToilets' and method 'onClickOptionToilets' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.optionToilets = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClickOptionToilets();
        }
      });
    view = finder.findById(source, R.id.optionFanfayre);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755834' for field 'optionFanfayre' and method 'onClickOptionFanfayre' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.optionFanfayre = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClickOptionFanfayre();
        }
      });
    // This is the last binding. Once it succeeds, all sixteen fields are set and every level and
    // option button has a click listener.
    view = finder.findById(source, R.id.optionEASports);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755837' for field 'optionEASports' and method 'onClickOptionEASports' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.optionEASports = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClickOptionEASports();
        }
      });
  }

  /**
   * Sets to null each of the sixteen fields that inject assigns, so the target no longer holds
   * references to the views. Listeners attached by inject stay on the views. Calling reset before
   * inject only writes nulls over the fields' default nulls.
   */
  public static void reset(com.daltetra.citymatchday.fragments.OnStadiumFragment target) {
    target.imLevel = null;
    target.imOptionsOverlay = null;
    target.radioGroupOptions = null;
    target.radioLevel1 = null;
    target.radioLevel2 = null;
    target.radioLevel3 = null;
    target.radioLevelStadium = null;
    target.optionBabyChange = null;
    target.optionBarFood = null;
    target.optionBetting = null;
    target.optionClubShop = null;
    target.optionExits = null;
    target.optionFirstAid = null;
    target.optionToilets = null;
    target.optionFanfayre = null;
    target.optionEASports = null;
  }
}
