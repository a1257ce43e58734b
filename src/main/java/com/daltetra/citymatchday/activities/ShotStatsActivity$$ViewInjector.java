/*
 * Binds the two team crest images of ShotStatsActivity to its fields and routes their clicks to
 * the activity's home and away handlers, failing at once when either view is absent; reset drops
 * both field references again.
 */
package com.daltetra.citymatchday.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mcfc.citymatchday.R;

public class ShotStatsActivity$$ViewInjector
{
    /**
     * Looks each view up through the finder in the given source, stores it in the target field,
     * then attaches a click listener that calls the matching target method; the home view is
     * handled before the away view, so a missing home view throws before the away view is touched.
     */
    @SuppressWarnings("unchecked")
    public static void inject(ButterKnife.Finder finder, final com.daltetra.citymatchday.activities.ShotStatsActivity target, Object source)
    {
        View view;
        view = finder.findById(source, R.id.imageHome);
        // A null lookup means the layout lacks the view; throwing here stops the activity from
        // running with an unset field that later code would dereference.
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131755608' for field 'ivTeamHome' and method 'onClickHome' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.ivTeamHome = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        target.onClickHome();
                    }
                });
        view = finder.findById(source, R.id.imageAway);
        if (view == null)
        {
            throw new IllegalStateException("Required view with id '2131755981' for field 'ivTeamAway' and method 'onClickAway' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.ivTeamAway = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        target.onClickAway();
                    }
                });
    }

    /**
     * Clears both view references held by the target; click listeners already set on those views
     * are left in place.
     */
    public static void reset(com.daltetra.citymatchday.activities.ShotStatsActivity target)
    {
        target.ivTeamHome = null;
        target.ivTeamAway = null;
    }
}
