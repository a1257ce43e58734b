/*
 * Binds each view of a RegisterFragment's registration layout to the fragment's matching field,
 * routes click and focus events on four of those views to the fragment's handler methods, and
 * later clears the fields through reset. inject looks up ids one at a time through the Finder
 * against source, throws IllegalStateException at the first id that is not found, then casts the
 * view and assigns it. Fields assigned before such a throw stay set. inject must run before the
 * fragment reads any of these fields. reset sets 21 of them back to null but leaves the listeners
 * attached to the views.
 */
package com.daltetra.citymatchday.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.mcfc.citymatchday.R;

public class RegisterFragment$$ViewInjector {
  /**
   * Keeps no state of its own: every result goes into target, and source is whatever the Finder
   * searches, such as the view inflated for the fragment. Lookups follow the field order of
   * RegisterFragment, so a missing view is reported for the first absent id in that order.
   */
  public static void inject(ButterKnife.Finder finder, final RegisterFragment target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener or setOnFocusChangeListener
    // call below applies to the view found just before it.
    View view;
    view = finder.findById(source, R.id.registerFirstnameEditText);
    if (view == null) {
      // Each required id is checked before the cast. The message names the field and any handler
      // methods bound to that id, so the failing binding can be identified from the log alone.
      throw new IllegalStateException("Required view with id '2131755943' for field 'firstnameEditText' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast assumes the layout declares this id as an EditText. A view of another type fails
    // here with ClassCastException instead of the IllegalStateException above.
    target.firstnameEditText = (android.widget.EditText) view;
    view = finder.findById(source, R.id.registerSurnameEditText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755944' for field 'surnameEditText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.surnameEditText = (android.widget.EditText) view;
    view = finder.findById(source, R.id.registerEmailEditText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755939' for field 'emailEditText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.emailEditText = (android.widget.EditText) view;
    view = finder.findById(source, R.id.registerPasswordEditText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755940' for field 'passwordEditText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.passwordEditText = (android.widget.EditText) view;
    view = finder.findById(source, R.id.registerBirthDateEditText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755945' for field 'birthDateEditText', method 'showDatePickerDialogClicked', and method 'showDatePickerDialog' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.birthDateEditText = (android.widget.EditText) view;
    // target is a final parameter, so these anonymous listeners call back into the same fragment
    // instance that was injected.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.showDatePickerDialogClicked();
        }
      });
    // p1, whether focus was gained or lost, is ignored, so showDatePickerDialog runs on both. That
    // method checks hasFocus itself and does nothing when focus is lost.
    view.setOnFocusChangeListener(
      new android.view.View.OnFocusChangeListener() {
        @Override public void onFocusChange(
          android.view.View p0, 
          boolean p1
        ) {
          target.showDatePickerDialog();
        }
      });
    view = finder.findById(source, R.id.registerAddressLayout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755947' for field 'addressLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.addressLayout = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.addressAddressEditText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755703' for field 'addressEditText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.addressEditText = (android.widget.EditText) view;
    view = finder.findById(source, R.id.addressAddress2EditText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755704' for field 'address2EditText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.address2EditText = (android.widget.EditText) view;
    view = finder.findById(source, R.id.addressAddress3EditText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755705' for field 'address3EditText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.address3EditText = (android.widget.EditText) view;
    view = finder.findById(source, R.id.addresPostcodeEditText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755707' for field 'addresPostcodeEditText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.addresPostcodeEditText = (android.widget.EditText) view;
    view = finder.findById(source, R.id.addressCityEditText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755706' for field 'addressCityEditText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.addressCityEditText = (android.widget.EditText) view;
    view = finder.findById(source, R.id.addressCountryEditText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755708' for field 'addressCountryEditText', method 'showCountryDialogClicked', and method 'showCountryDialog' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.addressCountryEditText = (android.widget.EditText) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.showCountryDialogClicked();
        }
      });
    // Same pattern as the birth date field: this handler fires on focus gain and on focus loss
    // alike, and showCountryDialog filters by hasFocus.
    view.setOnFocusChangeListener(
      new android.view.View.OnFocusChangeListener() {
        @Override public void onFocusChange(
          android.view.View p0, 
          boolean p1
        ) {
          target.showCountryDialog();
        }
      });
    view = finder.findById(source, R.id.addressProvinceEditText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755709' for field 'addressProvinceEditText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.addressProvinceEditText = (android.widget.EditText) view;
    view = finder.findById(source, R.id.radioButtonMale);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755735' for field 'radioButtonMale' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.radioButtonMale = (android.widget.RadioButton) view;
    view = finder.findById(source, R.id.radioButtonFemale);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755736' for field 'radioButtonFemale' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.radioButtonFemale = (android.widget.RadioButton) view;
    view = finder.findById(source, R.id.phoneMobileEditText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755711' for field 'phoneMobileEditText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.phoneMobileEditText = (android.widget.EditText) view;
    view = finder.findById(source, R.id.phoneWorkEditText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755712' for field 'phoneWorkEditText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.phoneWorkEditText = (android.widget.EditText) view;
    view = finder.findById(source, R.id.phoneHomeEditText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755713' for field 'phoneHomeEditText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.phoneHomeEditText = (android.widget.EditText) view;
    view = finder.findById(source, R.id.registerPostNewsToggle);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755710' for field 'postNewsToggle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.postNewsToggle = (android.widget.CheckBox) view;
    view = finder.findById(source, R.id.acceptTermsAndConditionsToggle);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755951' for field 'acceptTermsAndConditionsToggle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.acceptTermsAndConditionsToggle = (android.widget.CheckBox) view;
    view = finder.findById(source, R.id.btn_info);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755952' for field 'btn_info' and method 'showConditions' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btn_info = (android.widget.ImageView) view;
    // btn_info gets only a click listener. Unlike the two fields above, a focus change on it calls
    // nothing.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.showConditions();
        }
      });
    // The register button is looked up only to attach its click listener and is stored in no
    // target field, so reset has nothing to clear for it.
    view = finder.findById(source, R.id.registerButton);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755953' for method 'register' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.register();
        }
      });
  }

  /**
   * Nulls each field that inject assigned, in the same order, so the fragment stops referencing
   * views of the old layout. The listeners set by inject stay on the views and still refer to
   * target. Fragment code that reads these fields after reset gets null.
   */
  public static void reset(RegisterFragment target) {
    target.firstnameEditText = null;
    target.surnameEditText = null;
    target.emailEditText = null;
    target.passwordEditText = null;
    target.birthDateEditText = null;
    target.addressLayout = null;
    target.addressEditText = null;
    target.address2EditText = null;
    target.address3EditText = null;
    target.addresPostcodeEditText = null;
    target.addressCityEditText = null;
    target.addressCountryEditText = null;
    target.addressProvinceEditText = null;
    target.radioButtonMale = null;
    target.radioButtonFemale = null;
    target.phoneMobileEditText = null;
    target.phoneWorkEditText = null;
    target.phoneHomeEditText = null;
    target.postNewsToggle = null;
    target.acceptTermsAndConditionsToggle = null;
    target.btn_info = null;
  }
}
