/*
 * Binds the views of HomeFragment's layout to that fragment's fields and wires its click handlers.
 * inject looks up each id through the ButterKnife Finder, stops with IllegalStateException when an
 * id is absent, casts the view to the field's type and, where the id has a handler, attaches an
 * OnClickListener that calls the matching HomeFragment method. reset nulls every field that inject
 * assigns and leaves the listeners on the views. HomeFragment reaches inject through
 * ButterKnife.inject in onCreateView, so every id used here must exist in home_fragment before any
 * tile code reads these fields.
 */
package com.daltetra.citymatchday.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.mcfc.citymatchday.R;

/**
 * Holds only static methods. The HomeFragment fields it writes have no access modifier, so this
 * class must stay in the same package as the fragment to reach them.
 */
public class HomeFragment$$ViewInjector {
  /**
   * target is captured by every anonymous listener below, which is why it is final. source is the
   * root that ButterKnife.inject received, here the inflated home_fragment view, and finder
   * resolves each id inside it. Lookups run in a fixed order, so a failure partway leaves the
   * earlier fields assigned and their listeners attached while the later ones stay unset.
   */
  public static void inject(ButterKnife.Finder finder, final com.daltetra.citymatchday.fragments.HomeFragment target, Object source) {
    // One local is reused for every lookup. Each step overwrites it before its null check and
    // cast, so no step can see a view left over from an earlier step.
    View view;
    view = finder.findById(source, R.id.imageHome);
    // Every binding is required. A null lookup ends injection at once with the numeric id and the
    // field or method name in the message, instead of leaving a null field for later code to trip
    // over.
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.imageHome + "' for field 'imHome' and method 'onClickHome' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the layout puts a different widget class under this
    // id. A layout change must keep each id's class compatible with the declared type of its
    // field.
    target.imHome = (android.widget.ImageView) view;
    // The listener ignores the clicked view p0 and calls the fragment method with no arguments.
    // Several ids can therefore lead to the same screen without the handler knowing which view was
    // tapped.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onClickHome();
        }
      });
    // imageGuest binds to imGuest and onClickAway. In HomeFragment both crest handlers open the
    // same activity, so the two listeners behave the same even though they call different methods.
    view = finder.findById(source, R.id.imageGuest);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.imageGuest + "' for field 'imGuest' and method 'onClickAway' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imGuest = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onClickAway();
        }
      });
    // Ids with a field and no handler only get the field assigned. No listener is set, so taps on
    // these text views do nothing unless HomeFragment adds its own listener.
    view = finder.findById(source, R.id.numResultHome);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.numResultHome + "' for field 'tvNumResultHome' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvNumResultHome = (android.widget.TextView) view;
    view = finder.findById(source, R.id.numResultGuest);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.numResultGuest + "' for field 'tvNumResultGuest' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvNumResultGuest = (android.widget.TextView) view;
    view = finder.findById(source, R.id.numMins);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.numMins + "' for field 'tvNumMins' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvNumMins = (android.widget.TextView) view;
    view = finder.findById(source, R.id.nameStadium);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.nameStadium + "' for field 'tvNameStadium' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvNameStadium = (android.widget.TextView) view;
    // tvCountKO is the TextView that HomeFragment passes to its kickoff countdown, so it must
    // exist even when no countdown is running.
    view = finder.findById(source, R.id.tvCountKO);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.tvCountKO + "' for field 'tvCountKO' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvCountKO = (android.widget.TextView) view;
    // layoutResult and the panel bound next are the two header panels that HomeFragment shows one
    // at a time. The field for layoutTimeToKO is spelled layoutTimetoKO, with a lowercase t.
    view = finder.findById(source, R.id.layoutResult);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.layoutResult + "' for field 'layoutResult' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.layoutResult = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.layoutTimeToKO);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.layoutTimeToKO + "' for field 'layoutTimetoKO' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.layoutTimetoKO = (android.widget.RelativeLayout) view;
    // webViewComment receives the latest commentary HTML. Its touch behaviour is installed in
    // HomeFragment, not here, so this binding only assigns the field.
    view = finder.findById(source, R.id.webViewComment);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.webViewComment + "' for field 'webViewComment' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.webViewComment = (android.webkit.WebView) view;
    view = finder.findById(source, R.id.linearNoComment);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.linearNoComment + "' for field 'linearNoComment' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.linearNoComment = (android.widget.LinearLayout) view;
    // ivLiveVideo is bound without a handler. The click for live video belongs to
    // relativeLiveVideo, the container bound next, so taps anywhere in that container reach
    // onClickLiveVideo.
    view = finder.findById(source, R.id.ivLiveVideo);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.ivLiveVideo + "' for field 'ivLiveVideo' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ivLiveVideo = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.relativeLiveVideo);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.relativeLiveVideo + "' for field 'relativeLiveVideo' and method 'onClickLiveVideo' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.relativeLiveVideo = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onClickLiveVideo();
        }
      });
    // squareVideoClips is an app SquareLayout. The cast and the listener apply to the same
    // instance that HomeFragment later configures for animation and its enabled state.
    view = finder.findById(source, R.id.squareVideoClips);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.squareVideoClips + "' for field 'squareVideoClips' and method 'onClickSquareVideoClips' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.squareVideoClips = (com.daltetra.citymatchday.views.SquareLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onClickSquareVideoClips();
        }
      });
    view = finder.findById(source, R.id.tvLiveVideo);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.tvLiveVideo + "' for field 'tvLiveVideo' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvLiveVideo = (android.widget.TextView) view;
    // The id layoutTeamSheets fills a field named squareTeamSheets whose type is RectangleLayout.
    // The id decides which view is bound, not the field name, and the cast must match the widget
    // class the layout uses.
    view = finder.findById(source, R.id.layoutTeamSheets);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.layoutTeamSheets + "' for field 'squareTeamSheets' and method 'onClickTeamSheets' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.squareTeamSheets = (com.daltetra.citymatchday.views.RectangleLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onClickTeamSheets();
        }
      });
    // The banner is bound and made clickable to goToShop. The ads it shows are supplied later by
    // HomeFragment.setAdInfo, and the fragment switches its visibility depending on whether the ad
    // SDK view loads.
    view = finder.findById(source, R.id.banner);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.banner + "' for field 'banner' and method 'goToShop' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.banner = (com.daltetra.citymatchday.views.advertising.AdvertisementView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.goToShop();
        }
      });
    // squareRadio gets no OnClickListener here. HomeFragment installs its own callback through
    // SquareLayout.setOnClickButtonTildListener, and the imageRadio view bound next becomes
    // radioImage, the image that callback changes.
    view = finder.findById(source, R.id.squareRadio);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.squareRadio + "' for field 'squareRadio' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.squareRadio = (com.daltetra.citymatchday.views.SquareLayout) view;
    view = finder.findById(source, R.id.imageRadio);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.imageRadio + "' for field 'radioImage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.radioImage = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.relativeMatchStats);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.relativeMatchStats + "' for field 'relativeMatchStats' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.relativeMatchStats = (android.widget.RelativeLayout) view;
    // The view under percentview becomes matchStats, with onClickMatchStats as its handler.
    // HomeFragment also looks up the same PercentView by id when it updates possession, so both
    // paths reach one instance.
    view = finder.findById(source, R.id.percentview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.percentview + "' for field 'matchStats' and method 'onClickMatchStats' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.matchStats = (com.daltetra.citymatchday.views.stats.PercentView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onClickMatchStats();
        }
      });
    view = finder.findById(source, R.id.tvStaticsHome);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.tvStaticsHome + "' for field 'tvStatsHome' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvStatsHome = (android.widget.TextView) view;
    view = finder.findById(source, R.id.tvStaticsAway);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.tvStaticsAway + "' for field 'tvStatsAway' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tvStatsAway = (android.widget.TextView) view;
    // layoutStats binds to the playerStats field. HomeFragment hangs a pre-draw listener on it to
    // pick the player image and also toggles it through enableStats.
    view = finder.findById(source, R.id.layoutStats);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.layoutStats + "' for field 'playerStats' and method 'onClickPlayerStats' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.playerStats = (com.daltetra.citymatchday.views.SquareLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onClickPlayerStats();
        }
      });
    view = finder.findById(source, R.id.layoutHeadToHead);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.layoutHeadToHead + "' for field 'headToHead' and method 'onClickHeadToHead' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.headToHead = (com.daltetra.citymatchday.views.SquareLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onClickHeadToHead();
        }
      });
    view = finder.findById(source, R.id.layoutShotStats);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.layoutShotStats + "' for field 'shotStats' and method 'onClickShotStats' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.shotStats = (com.daltetra.citymatchday.views.SquareLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onClickShotStats();
        }
      });
    // imagePictures is an ImageView bound as photoGallery. Its click handler and the enabled state
    // that HomeFragment sets from the stored photos together decide whether the gallery can open.
    view = finder.findById(source, R.id.imagePictures);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.imagePictures + "' for field 'photoGallery' and method 'onClickPhotoGallery' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.photoGallery = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onClickPhotoGallery();
        }
      });
    // guessStarting calls onClickGuessStarting11. This tile and the three game tiles bound after
    // it share one handler shape in HomeFragment: a game-controller check followed by a login
    // gate.
    view = finder.findById(source, R.id.guessStarting);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.guessStarting + "' for field 'guessStarting' and method 'onClickGuessStarting11' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.guessStarting = (com.daltetra.citymatchday.views.SquareLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onClickGuessStarting11();
        }
      });
    view = finder.findById(source, R.id.guessScore);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.guessScore + "' for field 'guessScore' and method 'onClickGuessScore' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.guessScore = (com.daltetra.citymatchday.views.SquareLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onClickGuessScore();
        }
      });
    view = finder.findById(source, R.id.beTheRef);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.beTheRef + "' for field 'beTheRef' and method 'onClickBeTheRef' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.beTheRef = (com.daltetra.citymatchday.views.SquareLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onClickBeTheRef();
        }
      });
    view = finder.findById(source, R.id.manOfMatch);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.manOfMatch + "' for field 'manOfMatch' and method 'onClickManOfMatch' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.manOfMatch = (com.daltetra.citymatchday.views.SquareLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onClickManOfMatch();
        }
      });
    // layoutLeaderboard binds to leaderBoard, a RectangleLayout. Its handler sends users who are
    // not logged in through a login screen first.
    view = finder.findById(source, R.id.layoutLeaderboard);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.layoutLeaderboard + "' for field 'leaderBoard' and method 'onClickLeaderBoard' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.leaderBoard = (com.daltetra.citymatchday.views.RectangleLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onClickLeaderBoard();
        }
      });
    // include_stats_pictures is bound as a plain LinearLayout with no handler. HomeFragment later
    // sets its height to twice the shared tile height.
    view = finder.findById(source, R.id.include_stats_pictures);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.include_stats_pictures + "' for field 'linearPictures' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.linearPictures = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.layoutTweets);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.layoutTweets + "' for field 'twitter' and method 'onClickTwitter' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.twitter = (com.daltetra.citymatchday.views.SquareLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onClickTwitter();
        }
      });
    // layoutOnStadium is a RelativeLayout whose handler checks the match state at click time
    // before it opens any screen.
    view = finder.findById(source, R.id.layoutOnStadium);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.layoutOnStadium + "' for field 'onStadium' and method 'onClickOnStadium' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.onStadium = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onClickOnStadium();
        }
      });
    // ivPlayerStats becomes playerImage, and container_stats keeps its underscore name in both the
    // id and the field. Neither gets a click handler.
    view = finder.findById(source, R.id.ivPlayerStats);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.ivPlayerStats + "' for field 'playerImage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.playerImage = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.container_stats);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.container_stats + "' for field 'container_stats' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.container_stats = (android.widget.RelativeLayout) view;
    // layoutShop has a handler but no field, so it is looked up only to attach onClickShop. reset
    // has nothing to clear for it.
    view = finder.findById(source, R.id.layoutShop);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.layoutShop + "' for method 'onClickShop' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onClickShop();
        }
      });
  }

  /**
   * Nulls each field that inject assigned, so the fragment stops referencing its old view tree.
   * The click listeners from inject stay on those views and still hold target. Running it before
   * inject only writes nulls and has no other effect.
   */
  public static void reset(com.daltetra.citymatchday.fragments.HomeFragment target) {
    // Each assignment is independent of the others, so their order does not matter. The list
    // covers the same fields, in the same order, that inject sets.
    target.imHome = null;
    target.imGuest = null;
    target.tvNumResultHome = null;
    target.tvNumResultGuest = null;
    target.tvNumMins = null;
    target.tvNameStadium = null;
    target.tvCountKO = null;
    target.layoutResult = null;
    target.layoutTimetoKO = null;
    target.webViewComment = null;
    target.linearNoComment = null;
    target.ivLiveVideo = null;
    target.relativeLiveVideo = null;
    target.squareVideoClips = null;
    target.tvLiveVideo = null;
    target.squareTeamSheets = null;
    target.banner = null;
    target.squareRadio = null;
    target.radioImage = null;
    target.relativeMatchStats = null;
    target.matchStats = null;
    target.tvStatsHome = null;
    target.tvStatsAway = null;
    target.playerStats = null;
    target.headToHead = null;
    target.shotStats = null;
    target.photoGallery = null;
    target.guessStarting = null;
    target.guessScore = null;
    target.beTheRef = null;
    target.manOfMatch = null;
    target.leaderBoard = null;
    target.linearPictures = null;
    target.twitter = null;
    target.onStadium = null;
    target.playerImage = null;
    target.container_stats = null;
  }
}
