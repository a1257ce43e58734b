// Stand-in for the pull-to-refresh library's base view: a SwipeRefreshLayout around the refreshable view.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

public abstract class PullToRefreshBase<T extends View> extends SwipeRefreshLayout {

	public interface OnRefreshListener<V extends View> {
		/**
		 * This takes no argument here, while the library's listener receives the PullToRefreshBase
		 * being refreshed.
		 */
		void onRefresh();
	}

	private final T mRefreshableView;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		mRefreshableView = createRefreshableView(context, attrs);
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public final void setOnRefreshListener(final OnRefreshListener<T> listener) {
		super.setOnRefreshListener(listener == null ? null : new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				listener.onRefresh();
			}
		});
	}

	public final void onRefreshComplete() {
		setRefreshing(false);
	}
}
