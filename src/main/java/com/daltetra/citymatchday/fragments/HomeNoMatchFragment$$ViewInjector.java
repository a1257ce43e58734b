/*
 * Binds the fragment's views once its layout exists. inject looks up each required view by numeric
 * id through the supplied finder and throws IllegalStateException naming the field when the lookup
 * returns null. It then casts the view into the matching package-level fragment field. For three
 * of the views it also attaches click listeners that forward to the fragment's click methods.
 * reset nulls the same nine fields. The fragment's onCreateView starts the binding via
 * ButterKnife.inject, so these fields are set before any later lifecycle method reads them.
 */
package com.daltetra.citymatchday.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.views.advertising.AdvertisementView;

public class HomeNoMatchFragment$$ViewInjector {
    /**
     * The single view variable is reused for every lookup, and each cast follows its own null
     * check. A missing view therefore aborts binding at that point: earlier fields stay assigned
     * and later ones stay unset.
     */
    public static void inject(ButterKnife.Finder finder, final HomeNoMatchFragment target, Object source) {
        View view;
        view = finder.findById(source, 2131755608);
        // Every view here is required, and the message carries both the id and the field name,
        // which is how a layout lacking one can be traced.
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755608' for field 'imHome' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.imHome = (ImageView) view;
        view = finder.findById(source, 2131755622);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755622' for field 'imGuest' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.imGuest = (ImageView) view;
        view = finder.findById(source, 2131755690);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755690' for field 'tvNumberDays' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvNumberDays = (TextView) view;
        view = finder.findById(source, 2131755692);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755692' for field 'tvNumberHours' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvNumberHours = (TextView) view;
        view = finder.findById(source, 2131755694);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755694' for field 'tvNumberMinutes' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.tvNumberMinutes = (TextView) view;
        view = finder.findById(source, 2131755715);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755715' for field 'imHomeNoMacthImage' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.imHomeNoMacthImage = (ImageView) view;
        view = finder.findById(source, 2131755716);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755716' for field 'last_match' and method 'clickLastMatch' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.last_match = (RelativeLayout) view;
        // The anonymous listener captures the final target parameter, so a click calls
        // clickLastMatch on the injected fragment and ignores the clicked view argument.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View view
                    ) {
                        target.clickLastMatch();
                    }
                });
        view = finder.findById(source, 2131755719);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755719' for field 'visit_website' and method 'clickVisitWebsite' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.visit_website = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View view
                    ) {
                        target.clickVisitWebsite();
                    }
                });
        view = finder.findById(source, 2131755582);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755582' for field 'banner' and method 'goToShop' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.banner = (AdvertisementView) view;
        // The view stored in banner is the same one whose clicks reach goToShop, since both use
        // this one lookup.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View view
                    ) {
                        target.goToShop();
                    }
                });
    }

    /**
     * Clears exactly the fields inject assigns; the click listeners are not removed from the
     * views, and only the fragment's references are dropped.
     */
    public static void reset(HomeNoMatchFragment target) {
        target.imHome = null;
        target.imGuest = null;
        target.tvNumberDays = null;
        target.tvNumberHours = null;
        target.tvNumberMinutes = null;
        target.imHomeNoMacthImage = null;
        target.last_match = null;
        target.visit_website = null;
        target.banner = null;
    }
}
