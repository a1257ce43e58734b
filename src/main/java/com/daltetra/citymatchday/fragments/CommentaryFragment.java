/*
 * Shows match commentary as HTML in a pull-to-refresh WebView and reveals it twenty entries at a
 * time. Entries come from the local DAO: rows not marked deleted, sorted in reverse natural order.
 * initCommentsList renders the first lastIndex of them, and each call widens that window by up to
 * twenty. The page is rebuilt when the comments synchronizer reports a DB insert from controller
 * 13, when a link in the page is tapped, and on pull-to-refresh while entries remain. After each
 * load the saved scroll offset is restored, and a loading dialog is dismissed after a delay that
 * grows by 2000 ms every time it fires.
 */
package com.daltetra.citymatchday.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.controllers.SynchronizerController;
import com.daltetra.citymatchday.controllers.SynchronizerDataSingleton;
import com.daltetra.citymatchday.controllers.content.SynchronizerControllerComments;
import com.daltetra.citymatchday.dao.Commentary;
import com.daltetra.citymatchday.dao.data.CommentaryDao;
import com.daltetra.citymatchday.utils.commentary.CommentaryUtils;
import com.daltetra.citymatchday.utils.tools.Log;

import java.util.Collections;
import java.util.List;

public class CommentaryFragment extends CityMatchDayFragment implements
		SynchronizerController.TriggerInfoPaintListener, PullToRefreshBase.OnRefreshListener<WebView> {

	private WebView webViewCommentary;
	@InjectView(R.id.webViewCommentary) PullToRefreshWebView pullToRefresWebView;
	private SynchronizerControllerComments mSynchroContent;
	private List<Commentary> commentaryList;

	/**
	 * Step by which the rendered window grows on every rebuild.
	 */
	private final int MAX_SHOW_COMMENTS = 20;
	/**
	 * First delay in milliseconds before the dialog is dismissed, and also the amount added to
	 * that delay each time.
	 */
	private final int INIT_TIME = 2000;

	/**
	 * Number of entries currently rendered and the exclusive end of the subList. getIndexFromList
	 * keeps it no larger than the list size.
	 */
	private int lastIndex;
	/**
	 * Scroll offset captured on touch and before each rebuild, then reapplied once the new page
	 * has drawn.
	 */
	private int lastScrollY;
	private ProgressDialog dialog;

	private Handler dialogHandler;
	private Runnable runnable;
	/**
	 * Current dismissal delay: 2000 ms, then 4000, 6000 and so on after each run of the runnable.
	 */
	private long time;

	public static CommentaryFragment newInstance() {
		CommentaryFragment f = new CommentaryFragment();
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater,
			ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(layoutInflater, container, savedInstanceState);
		mViewFragment = inflater.inflate(R.layout.commentary_fragment,
				container, false);

		ButterKnife.inject(this, mViewFragment);

		// Reset each time the view is created, so a recreated view starts again from the first
		// twenty entries.
		lastIndex = 0;
		time = INIT_TIME;

		pullToRefresWebView.setOnRefreshListener(this);
		webViewCommentary = pullToRefresWebView.getRefreshableView();
		webViewCommentary.getSettings().setJavaScriptEnabled(true);
		webViewCommentary.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webViewCommentary.setHorizontalScrollBarEnabled(false);
		webViewCommentary.setVerticalScrollBarEnabled(true);
		webViewCommentary.setWebViewClient(new SampleWebViewClient());

		dialogHandler = new Handler();
		runnable = new Runnable() {

			@Override
			public void run() {
				if (dialog != null)
					dialog.dismiss();
				time = time + INIT_TIME;
				// Removes any other queued posts of this same runnable, so when several page loads
				// scheduled it, only one dismissal and one delay increase happen.
				dialogHandler.removeCallbacks(runnable);
			}
		};

		dialog = new ProgressDialog(mContext);
		dialog.setMessage(mContext.getResources().getString(
				R.string.general_loading));
		dialog.setCanceledOnTouchOutside(false);

		webViewCommentary.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false lets the WebView handle the touch normally; this only records
				// where the user is so a rebuild can return there.
				lastScrollY = webViewCommentary.getScrollY();
				return false;
			}
		});
		return mViewFragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The listener is registered before the first load, so inserts reported afterwards trigger
		// a reload.
		initControllers();

		dialog.show();
		initCommentsList();
		
	}

	/**
	 * 
	 * SynchronizerController Listener
	 * 
	 */

	@Override
	public void onTriggerError(int controllerId, int responseCode,
			Object response) {
	}

	@Override
	public void onTriggerException(int requestId) {
	}

	@Override
	public void onTriggerDBInsert(int controllerId, Object object) {
		// Only inserts from controller 13 reload the page. The work is posted to the UI thread
		// because initCommentsList touches the WebView.
		if (controllerId == 13) {
			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					initCommentsList();
				}
			});

		}
	}

	@Override
	public void onNetworkError(int requestId) {
	}

	private void initControllers() {
		mSynchroContent = SynchronizerDataSingleton.getInstance(mContext,
				(CityMatchDayApplication) mActivity.getApplication())
				.getmSynchroComments();

		// With no synchronizer, no listener is set and the page changes only through pulls and
		// link taps.
		if (mSynchroContent != null) {
			mSynchroContent.setTriggerInfoListener(this);
		}
	}

	/**
	 * 
	 * WEBVIEW PRINT & PULLTOREFRESH
	 * 
	 */

	private void initCommentsList() {
		// Captured before loadDataWithBaseURL replaces the content, since the reload resets the
		// scroll position.
		lastScrollY = webViewCommentary.getScrollY();
		Log.d("initCommentsList");
		commentaryList = ((CityMatchDayApplication) mActivity
				.getApplication()).getDaoSession().getCommentaryDao()
				.queryBuilder()
				.where(CommentaryDao.Properties.Deleted.eq(false)).list();
		Collections.sort(commentaryList, Collections.reverseOrder());

		// Must run before the subList call. Because it clamps to the current size, the slice stays
		// in range even if rows were deleted since the last render.
		getIndexFromList();

		List<Commentary> aux = commentaryList.subList(0, lastIndex);

		String data = CommentaryUtils.getHtmlData(aux);

		// The asset base URL lets relative references in the generated HTML resolve against the
		// app's assets.
		webViewCommentary.loadDataWithBaseURL("file:///android_asset/", data,
				"text/html", "UTF-8", null);
	}

	private class SampleWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Any link navigation is intercepted: the dialog is shown and the page is rebuilt with
			// the window widened. Returning true stops the WebView from loading the URL.
			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					dialog.show();
				}
			});
			initCommentsList();
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			Log.d("SCROLL", "Actual set webview Scroll position " + lastScrollY);
			ViewTreeObserver obs = webViewCommentary.getViewTreeObserver();

			// The scroll is applied just before the next draw, once the new content has been laid
			// out. The listener removes itself so it fires once per load, and the dismissal is
			// then scheduled.
			obs.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

				@Override
				public boolean onPreDraw() {
					webViewCommentary.scrollTo(0, lastScrollY);

					obs.removeOnPreDrawListener(this);
					dialogHandler.postDelayed(runnable, time);
					return true;
				}
			});
		}
	}

	/**
	 * Widens the window by twenty, or up to the list size if fewer remain. With 45 entries,
	 * successive calls give 20, 40, 45, 45.
	 */
	public void getIndexFromList() {
		if (lastIndex + MAX_SHOW_COMMENTS <= commentaryList.size()) {
			lastIndex += MAX_SHOW_COMMENTS;
		} else {
			lastIndex = commentaryList.size();
		}
	}

	@Override
	public void onRefresh() {
		// Once every entry is shown, a pull only ends the refresh animation.
		if (lastIndex != commentaryList.size()) {
			// Rebuilds the page with up to 20 more entries.
			initCommentsList();
		}
		pullToRefresWebView.onRefreshComplete();

	}

	@Override
	public void onDestroy() {
		// Unregisters so the synchronizer stops calling back into a destroyed fragment.
		if (mSynchroContent != null) mSynchroContent.removeTriggerInfoListener(this);
		super.onDestroy();
	}
}
