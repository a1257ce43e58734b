/*
 * Waits for 24 commentary rows in the database and opens the commentary screen by touching the
 * home's commentary web view. It checks that the first HTML page holds 20 entries, in order,
 * without the earliest entry. It then simulates a pull-down gesture and calls the refresh listener
 * itself. Finally it checks that all 24 entries are loaded and the spinner has stopped.
 */
package com.daltetra.citymatchday.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.mcfc.citymatchday.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

public class CommentaryJobTest extends MatchHomeBase {

	/**
	 * The event is taken at x=50 and the given y, with down time equal to event time, and is
	 * recycled after dispatch.
	 */
	private static void touch(View v, int action, float y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, 50, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	/**
	 * n markers split the page into n+1 parts; for example, two 'class="post ' markers followed by
	 * text give 3 parts and a count of 2.
	 */
	private static int entries(String html) {
		return html.split("class=\"post ").length - 1;
	}

	@Test
	public void htmlListAndPullLoadsMore() throws Exception {
		HomeActivity home = home();
		waitUntil("commentary", () -> db().getCommentaryDao().count() == 24);
		// A single ACTION_DOWN on the home's web view is enough to open the commentary screen.
		touch(home.findViewById(R.id.webViewComment), MotionEvent.ACTION_DOWN, 10);
		CommentaryActivity screen = next(CommentaryActivity.class);
		PullToRefreshWebView pull = (PullToRefreshWebView) screen.findViewById(R.id.webViewCommentary);
		WebView web = pull.getRefreshableView();
		ShadowWebView shadow = shadowOf(web);
		String page = shadow.getLastLoadDataWithBaseURL().data;
		assertEquals("first page", 20, entries(page));
		assertTrue(page.indexOf("Northbridge keep the ball well in midfield.") < page.indexOf("Kerr replaces Ibsen."));
		assertTrue(page.contains("<div class=\"minute\">58'</div>"));
		// The kick-off line appears only once the full list is loaded.
		assertFalse(page.contains("We are under way"));

		// The user pulls the list down.
		touch(pull, MotionEvent.ACTION_DOWN, 10);
		// Moves in 20-pixel steps from y=20 to 400, a drag of 390 pixels from the down point.
		for (int y = 20; y <= 400; y += 20) touch(pull, MotionEvent.ACTION_MOVE, y);
		touch(pull, MotionEvent.ACTION_UP, 400);
		assertTrue("pull recognised", pull.isRefreshing());
		// The spinner calls the listener when its animation ends in a drawn frame; Robolectric draws none, so the test calls it.
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
		page = shadow.getLastLoadDataWithBaseURL().data;
		assertEquals("all entries", 24, entries(page));
		// The kick-off entry is the last one before the closing tags.
		assertTrue(page.endsWith("We are under way at Riverside Park.</div></div></div></div></body></html>"));
		assertFalse("the spinner stops", pull.isRefreshing());
	}
}
