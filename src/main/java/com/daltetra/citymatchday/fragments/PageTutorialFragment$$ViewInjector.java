/*
 * Binds the four views of a tutorial page into a PageTutorialFragment and connects its start
 * button to the fragment's start method. inject looks each view up by id in the given source
 * through the finder, throws IllegalStateException as soon as one is missing, and casts the result
 * to the field's type. reset sets the same fields back to null.
 */
package com.daltetra.citymatchday.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mcfc.citymatchday.R;

public class PageTutorialFragment$$ViewInjector {
  /**
   * The button lookup must come before the listener is attached, because the listener is set on
   * the view just found; the other lookups could be reordered freely.
   */
  public static void inject(ButterKnife.Finder finder, final PageTutorialFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.textViewTitle);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755856' for field 'tvTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvTitle = (TextView) view;
    view = finder.findById(source, R.id.textViewDescription);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755858' for field 'tvDesc' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvDesc = (TextView) view;
    view = finder.findById(source, R.id.buttonStart);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755860' for field 'btStart' and method 'start' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btStart = (Button) view;
    // The anonymous listener captures target, which is why the parameter is final; every tap calls
    // start() and ignores which view was clicked.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.start();
        }
      });
    view = finder.findById(source, R.id.imageViewTutorial);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755859' for field 'imTutorial' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imTutorial = (ImageView) view;
  }

  /**
   * Only the view fields are cleared; the click listener stays attached to the button itself.
   */
  public static void reset(PageTutorialFragment target) {
    target.tvTitle = null;
    target.tvDesc = null;
    target.btStart = null;
    target.imTutorial = null;
  }
}
