/*
 * Binds the login screen's widgets to a LoginFragment and connects its click handlers. inject
 * looks up each view by resource id through the Finder on the given source. If a view is missing
 * it throws IllegalStateException naming the field; otherwise it casts the view to the field's
 * type and stores it on the target. Four of the views also get a click listener that forwards to a
 * method on the target. reset sets the same nine fields back to null, so the fragment keeps no
 * widget references afterwards.
 */
package com.daltetra.citymatchday.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mcfc.citymatchday.R;

public class LoginFragment$$ViewInjector {
    /**
     * Lookups run in a fixed order and reuse one local variable. The first missing view aborts the
     * method, so fields bound before it stay set and later fields stay untouched.
     */
    public static void inject(ButterKnife.Finder finder, final com.daltetra.citymatchday.fragments.LoginFragment target, Object source) {
        View view;
        view = finder.findById(source, R.id.loginEmailEditText);
        // A null result means the id is absent from source; the message names the field, and the
        // method when there is one, so the failing binding can be traced.
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755738' for field 'emailEditText' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.emailEditText = (EditText) view;
        view = finder.findById(source, R.id.loginPasswordEditText);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755740' for field 'passwordEditText' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.passwordEditText = (EditText) view;
        view = finder.findById(source, R.id.loginMemberEditText);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755739' for field 'memberNoEditText' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.memberNoEditText = (EditText) view;
        view = finder.findById(source, R.id.loginButton);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755742' for field 'loginButton' and method 'checkFields' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.loginButton = (Button) view;
        // The listener captures the final target, so every click on this button calls checkFields
        // on the same fragment instance; the View argument is ignored.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.checkFields();
                    }
                });
        view = finder.findById(source, R.id.radioGroupGenre);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755734' for field 'radioGroup' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.radioGroup = (RadioGroup) view;
        view = finder.findById(source, R.id.radioButtonMale);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755735' for field 'radioButtonMale' and method 'onEmailClick' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.radioButtonMale = (RadioButton) view;
        // Clicks on radioButtonMale go to onEmailClick, which starts the fade back to the email
        // field only while the member number field is showing.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onEmailClick();
                    }
                });
        view = finder.findById(source, R.id.radioButtonFemale);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755736' for field 'radioButtonFemale' and method 'onMemberClick' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.radioButtonFemale = (RadioButton) view;
        // Clicks on radioButtonFemale go to onMemberClick, the mirror case that fades from the
        // email field to the member number field.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onMemberClick();
                    }
                });
        view = finder.findById(source, R.id.btnCreateNewAccount);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755745' for field 'textViewCreateAccount' and method 'goToRegister' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.textViewCreateAccount = (Button) view;
        // The view is cast to Button, matching the field's declared type despite its name, and its
        // clicks open registration through goToRegister.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.goToRegister();
                    }
                });
        // No listener is attached here; LoginFragment sets its own click handler on this view in
        // onCreateView.
        view = finder.findById(source, R.id.textViewForgotPassword);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755743' for field 'textViewForgotPass' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.textViewForgotPass = (TextView) view;
    }

    /**
     * Only the fragment's references are cleared; listeners set by inject stay attached to the
     * views themselves.
     */
    public static void reset(com.daltetra.citymatchday.fragments.LoginFragment target) {
        target.emailEditText = null;
        target.passwordEditText = null;
        target.memberNoEditText = null;
        target.loginButton = null;
        target.radioGroup = null;
        target.radioButtonMale = null;
        target.radioButtonFemale = null;
        target.textViewCreateAccount = null;
        target.textViewForgotPass = null;
    }
}
