/*
 * Hosts a scrolling child built by a subclass inside a vertical LinearLayout and turns a vertical
 * drag past the child's top or bottom edge into a refresh request. Both touch callbacks feed the
 * same trackPull state: a down records where the gesture started, a move may lock in a pull
 * direction once, and the up fires the listener if a direction was locked. While a direction is
 * locked the container claims the gesture from the child. The refreshing flag then blocks new
 * pulls until the caller invokes onRefreshComplete.
 */
package com.zalvolor.platform.companent.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 可拉动刷新的容器：内含可刷新的视图，拉过其顶部（底部）时通知监听器
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	// 刷新模式
	public static enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY
	}

	// 上拉、下拉刷新监听器
	public static interface OnRefreshListener2<V extends View> {
		public void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		public void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private T refreshableView;
	/**
	 * By default only pulling down from the top counts; DISABLED and MANUAL_REFRESH_ONLY never
	 * lock a direction in trackPull.
	 */
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener2<T> refreshListener;
	private boolean refreshing = false;
	// 拖动方向：1 向下拉（顶部），-1 向上拉（底部），0 未拖动
	private int pullDirection = 0;
	private float downY;
	private int touchSlop;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// This runs from the superclass constructor, so subclass field initializers have not run
		// yet when createRefreshableView is called.
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * 创建可刷新的视图
	 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		this.refreshListener = listener;
	}

	/**
	 * 刷新完成，可再次拉动刷新
	 */
	public void onRefreshComplete() {
		refreshing = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		trackPull(event);
		// Returning true once a direction is locked takes the rest of the gesture away from the
		// child.
		return pullDirection != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		trackPull(event);
		// Claiming ACTION_DOWN keeps the later move and up events of the gesture coming here.
		return pullDirection != 0 || event.getAction() == MotionEvent.ACTION_DOWN;
	}

	// 跟踪拖动，松手时若已拉过边缘则刷新
	private void trackPull(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			pullDirection = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - downY;
			// The direction is decided once per gesture, and no new pull starts while a refresh is
			// still running.
			if (refreshing || pullDirection != 0) {
				break;
			}
			// Example: with a touch slop of 8 px, a 20 px downward move while the child cannot
			// scroll up (it is at its top) sets the direction to 1.
			if (dy > touchSlop && (mode == Mode.PULL_FROM_START || mode == Mode.BOTH)
					&& !refreshableView.canScrollVertically(-1)) {
				pullDirection = 1;
			} else if (-dy > touchSlop && (mode == Mode.PULL_FROM_END || mode == Mode.BOTH)
					&& !refreshableView.canScrollVertically(1)) {
				pullDirection = -1;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (pullDirection != 0 && !refreshing && refreshListener != null) {
				// The flag is set before the listener runs, so another release before
				// onRefreshComplete does not fire a second request.
				refreshing = true;
				if (pullDirection > 0) {
					refreshListener.onPullDownToRefresh(this);
				} else {
					refreshListener.onPullUpToRefresh(this);
				}
			}
			pullDirection = 0;
			break;
		case MotionEvent.ACTION_CANCEL:
			pullDirection = 0;
			break;
		}
	}
}
