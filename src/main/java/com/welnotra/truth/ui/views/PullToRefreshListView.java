/*
 * A ListView whose first header row is a pull-to-refresh panel, positioned by a top margin:
 * negative hides it, 0 shows it, positive means pulled beyond it. Touch moves shift the margin,
 * and crossing zero switches between PULL_TO_REFRESH and RELEASE_TO_REFRESH. Lifting the finger in
 * RELEASE_TO_REFRESH enters REFRESHING, which calls the RefreshListener. onRefreshComplete returns
 * to PULL_TO_REFRESH and slides the header away through animateHeader and HeaderAnimationListener,
 * while clicks pass through wrappers installed in init.
 */
package com.welnotra.truth.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnotra.truth.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PullToRefreshListView extends ListView {

	/**
	 * Measured header height, static and so shared by every instance; it stays 0 until
	 * HeaderLayoutListener sees a laid-out header.
	 */
	static int headerHeight;

	/**
	 * Y of the last processed touch. -1 marks a gesture that began while the list was scrolled
	 * away from the top, which the move and up handlers ignore.
	 */
	private float dragStartY;
	/**
	 * Current top margin of the header, kept equal to what setHeaderOffset last applied.
	 */
	private int headerOffset;
	RelativeLayout header;
	LinearLayout headerContainer;
	/**
	 * Client listeners are kept here, not on the ListView, because the ListView's own slots hold
	 * the header-aware wrappers.
	 */
	AdapterView.OnItemClickListener itemClickListener;
	private ImageView arrow;
	private ProgressBar progressBar;
	private TextView statusText;
	private TextView lastUpdatedText;
	private RefreshListener refreshListener;
	private String pullLabel;
	private String releaseLabel;
	private String refreshingLabel;
	private String lastUpdatedFormat;
	AdapterView.OnItemLongClickListener itemLongClickListener;

	RefreshState state;
	/**
	 * Set when resetHeader is called during an animation; HeaderAnimationListener consumes it.
	 */
	boolean pendingReset;
	/**
	 * False until the next scroll after a click; onScrollChanged then hides the header once and
	 * sets it true.
	 */
	boolean scrollHandled;
	private float downY;
	/**
	 * Pixels the finger must travel from the down point before the header follows.
	 */
	private final int pullThreshold;
	private RotateAnimation flipUp;
	private RotateAnimation flipDown;
	boolean scrollBarWasEnabled;
	private SimpleDateFormat dateFormat;
	/**
	 * Time of the last refresh in milliseconds; -1 means none yet, which keeps the last-updated
	 * text from being filled.
	 */
	private long lastRefreshTime;
	private boolean pullEnabled;
	private boolean showLastUpdated;

	/**
	 * Every constructor sets the same defaults before init(), since init calls updateState, which
	 * reads lastRefreshTime.
	 */
	public PullToRefreshListView(Context context) {
		super(context);
		dateFormat = new SimpleDateFormat("dd/MM HH:mm");
		lastRefreshTime = -1L;
		pullThreshold = 5;
		init();
	}

	public PullToRefreshListView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		dateFormat = new SimpleDateFormat("dd/MM HH:mm");
		lastRefreshTime = -1L;
		pullThreshold = 5;
		init();
	}

	public PullToRefreshListView(Context context, AttributeSet attributeSet,
			int defStyle) {
		super(context, attributeSet, defStyle);
		dateFormat = new SimpleDateFormat("dd/MM HH:mm");
		lastRefreshTime = -1L;
		pullThreshold = 5;
		init();
	}

	/**
	 * Package-level entry points used by the helper listener classes.
	 */
	static void changeState(PullToRefreshListView view, RefreshState state) {
		view.updateState(state);
	}

	static void clearPendingReset(PullToRefreshListView view) {
		view.pendingReset = false;
	}

	static void clearScrollHandled(PullToRefreshListView view) {
		view.scrollHandled = false;
	}

	private void updateState(RefreshState state) {
		this.state = state;

		switch (state) {
		case PULL_TO_REFRESH:
			this.progressBar.setVisibility(View.INVISIBLE);
			this.arrow.setVisibility(View.VISIBLE);
			this.statusText.setText(this.pullLabel);

			// The last-updated line appears only when showLastUpdated is on and a refresh has
			// happened; lastUpdatedFormat receives the time formatted as day/month hours:minutes.
			if (showLastUpdated && lastRefreshTime != -1L) {
				this.lastUpdatedText.setVisibility(View.VISIBLE);
				this.lastUpdatedText.setText(String.format(
						this.lastUpdatedFormat,
						dateFormat.format(new Date(lastRefreshTime))));
			}
			break;
		case RELEASE_TO_REFRESH:
			this.progressBar.setVisibility(View.INVISIBLE);
			this.arrow.setVisibility(View.VISIBLE);
			this.statusText.setText(this.releaseLabel);
			break;
		// REFRESHING stamps the time and hands off to the listener. Without a listener, the state
		// falls straight back to PULL_TO_REFRESH, so the list never stays in REFRESHING with
		// nothing to end it.
		case REFRESHING:
			showRefreshing();
			lastRefreshTime = System.currentTimeMillis();
			if (refreshListener == null) {
				updateState(RefreshState.PULL_TO_REFRESH);
			} else {
				refreshListener.onRefresh();
			}
		default:
			break;
		}
	}

	final void setHeaderOffset(int offset) {
		this.headerOffset = offset;
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.header
				.getLayoutParams();
		// A negative top margin pulls the header up behind the list's top edge; -120 hides a 120
		// px header entirely.
		layoutParams.setMargins(0, Math.round((float) offset), 0, 0);
		this.header.setLayoutParams(layoutParams);
	}

	private void init() {
		setVerticalFadingEdgeEnabled(false);

		headerContainer = (LinearLayout) LayoutInflater.from(getContext())
				.inflate(R.layout.ptr_header, null);
		header = (RelativeLayout) headerContainer
				.findViewById(R.id.ptr_id_header);
		statusText = (TextView) header.findViewById(R.id.ptr_id_text);
		lastUpdatedText = (TextView) header
				.findViewById(R.id.ptr_id_last_updated);
		arrow = (ImageView) header.findViewById(R.id.ptr_id_image);
		progressBar = (ProgressBar) header.findViewById(R.id.ptr_id_spinner);

		pullLabel = getContext().getString(R.string.ptr_pull_to_refresh);
		releaseLabel = getContext().getString(R.string.ptr_release_to_refresh);
		refreshingLabel = getContext().getString(R.string.ptr_refreshing);
		lastUpdatedFormat = getContext().getString(R.string.ptr_last_updated);

		// The arrow flips 180 degrees about its centre in 250 ms, and fillAfter keeps it rotated
		// after the animation ends.
		flipUp = new RotateAnimation(0, -180,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);

		flipUp.setInterpolator(new LinearInterpolator());
		flipUp.setDuration(250L);
		flipUp.setFillAfter(true);

		flipDown = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

		flipDown.setInterpolator(new LinearInterpolator());
		flipDown.setDuration(250L);
		flipDown.setFillAfter(true);

		// Added as a header view, the panel occupies list position 0, which
		// HeaderItemClickListener subtracts from client positions.
		addHeaderView(headerContainer);
		updateState(RefreshState.PULL_TO_REFRESH);
		// Remembered so the animation listener turns the scrollbar back on only if it was on.
		scrollBarWasEnabled = isVerticalScrollBarEnabled();

		header.getViewTreeObserver().addOnGlobalLayoutListener(
				new HeaderLayoutListener(this));

		// super is used because this class overrides the setters to store the client's listeners
		// instead.
		super.setOnItemClickListener(new HeaderItemClickListener(this));

		super.setOnItemLongClickListener(new HeaderItemLongClickListener(this));
	}

	private void animateHeader() {
		int translateYBy = 0;

		// While refreshing, the slide is the header's height minus its container's. Otherwise it
		// is the container's full height plus its top, less padding, which moves it out of sight:
		// height 120, top 0 and padding 0 give -120.
		if (state == RefreshState.REFRESHING) {
			translateYBy = header.getHeight() - headerContainer.getHeight();
		} else {
			translateYBy = -headerContainer.getHeight()
					- headerContainer.getTop() + getPaddingTop();
		}

		final TranslateAnimation translate = new TranslateAnimation(
				Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0, Animation.ABSOLUTE, translateYBy);

		translate.setDuration(700L);
		translate.setFillEnabled(true);
		// With fillBefore and no fillAfter, the view drops the translation once the animation
		// ends, and HeaderAnimationListener then applies the final position as a margin.
		translate.setFillAfter(false);
		translate.setFillBefore(true);
		// 700 ms with an overshoot tension of 1.4, so the slide passes its target slightly and
		// settles back.
		translate.setInterpolator(new OvershootInterpolator(1.4F));
		translate.setAnimationListener(new HeaderAnimationListener(
				this, translateYBy));
		startAnimation(translate);
	}

	final void resetHeader() {
		// There are three cases. If the list is scrolled past the header, it is hidden at once
		// without animation. During a running animation the reset is flagged for later. Otherwise
		// the header slides away.
		if (getFirstVisiblePosition() > 0) {
			setHeaderOffset(-header.getHeight());
			updateState(RefreshState.PULL_TO_REFRESH);
		} else if (getAnimation() != null && !getAnimation().hasEnded()) {
			pendingReset = true;
		} else {
			animateHeader();
		}
	}

	private void showRefreshing() {
		this.progressBar.setVisibility(View.VISIBLE);
		this.arrow.clearAnimation();
		this.arrow.setVisibility(View.INVISIBLE);
		this.statusText.setText(this.refreshingLabel);
	}

	public final void setRefreshing() {
		// Sets the state directly rather than through updateState, so the header shows as
		// refreshing without calling the RefreshListener or stamping the time.
		state = RefreshState.REFRESHING;
		scrollTo(0, 0);
		showRefreshing();
		setHeaderOffset(0);
	}

	public final void setOnRefreshListener(RefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	public final void onRefreshComplete() {
		// The state is reset before resetHeader because animateHeader picks the hiding offset only
		// when the state is not REFRESHING.
		state = RefreshState.PULL_TO_REFRESH;
		resetHeader();
		lastRefreshTime = System.currentTimeMillis();
	}

	protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
		super.onScrollChanged(left, top, oldLeft, oldTop);

		// Only the first scroll after a click hides the header, and not while a refresh is showing
		// or the height is still unknown.
		if (!scrollHandled) {
			if (headerHeight > 0 && state != RefreshState.REFRESHING) {
				setHeaderOffset(-headerHeight);
			}

			scrollHandled = true;
		}
	}

	public boolean onTouchEvent(MotionEvent motionEvent) {

		// Gestures are handled when pull is disabled, or when the list is not refreshing and no
		// animation is running.
		if (!pullEnabled
				|| this.state != RefreshState.REFRESHING
				&& (this.getAnimation() == null || this.getAnimation()
						.hasEnded())) {
			switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A drag counts only if it starts with the header row visible at the top.
				if (getFirstVisiblePosition() == 0) {
					this.dragStartY = motionEvent.getY();
				} else {
					this.dragStartY = -1.0F;
				}

				downY = motionEvent.getY();
				break;
			case MotionEvent.ACTION_UP:
				if (dragStartY == -1.0F) {
					break;
				}

				// A finger lifted in PULL_TO_REFRESH sends the header back. In RELEASE_TO_REFRESH
				// it starts the refresh and slides the header to its refreshing place.
				if (this.state == RefreshState.RELEASE_TO_REFRESH
						|| this.getFirstVisiblePosition() == 0) {
					switch (this.state) {
					case PULL_TO_REFRESH:
						resetHeader();
						return super.onTouchEvent(motionEvent);
					case RELEASE_TO_REFRESH:
						updateState(RefreshState.REFRESHING);
						animateHeader();
					default:
						break;
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (dragStartY == -1.0F) {
					break;
				}

				if (getFirstVisiblePosition() == 0) {
					// The finger must move more than pullThreshold pixels from the down point
					// before the header follows.
					if (Math.abs(downY - motionEvent.getY()) > pullThreshold) {
						float newDragStartY = motionEvent.getY();
						final float translateYBy = newDragStartY - dragStartY;

						float translateYByRatio;
						// Downward pulls move the header at 1/1.7 of the finger's travel: from
						// offset -100, a 34 px pull gives -80. Upward moves follow the finger one
						// to one.
						if (translateYBy > 0) {
							translateYByRatio = translateYBy / 1.7F;
						} else {
							translateYByRatio = translateYBy;
						}

						dragStartY = newDragStartY;
						// Clamped so the header never goes further up than its own height.
						int newHeaderOffset = Math.max(
								Math.round(headerOffset + translateYByRatio),
								-header.getHeight());

						if (newHeaderOffset != headerOffset
								&& state != RefreshState.REFRESHING) {
							setHeaderOffset(newHeaderOffset);

							// Crossing 0 flips both the state and the arrow: above 0 asks for
							// release, and back below 0 returns to pull.
							if (state == RefreshState.PULL_TO_REFRESH
									&& headerOffset > 0) {
								updateState(RefreshState.RELEASE_TO_REFRESH);
								arrow.clearAnimation();
								arrow.startAnimation(flipUp);
							} else if (state == RefreshState.RELEASE_TO_REFRESH
									&& headerOffset < 0) {
								updateState(RefreshState.PULL_TO_REFRESH);
								arrow.clearAnimation();
								arrow.startAnimation(flipDown);
							}
						}
					}
				}
			}
		} else {
			// Touches are swallowed while refreshing or while the header animates.
			return true;
		}

		return super.onTouchEvent(motionEvent);
	}

	/**
	 * Stored for HeaderItemClickListener rather than replacing the internal wrapper on the
	 * ListView.
	 */
	public void setOnItemClickListener(OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public void setOnItemLongClickListener(OnItemLongClickListener listener) {
		this.itemLongClickListener = listener;
	}

}
