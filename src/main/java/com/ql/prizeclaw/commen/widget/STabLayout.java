/*
 * Shows a row of STabItemView tabs inside one LinearLayout in a horizontal scroll view, and keeps
 * the tab at one index marked selected. Titles come from setTitles, or, in TYPE_VP_TAB mode with
 * no titles, from the ViewPager adapter. Each tab is the view width divided by the show count, so
 * that many tabs fill the visible width and any extra tabs run off the side. In pager mode, clicks
 * move the pager, and its callbacks update the highlight and scroll the strip so the current tab
 * is centred. In TYPE_TAB mode, clicks update the highlight directly. Call setMode, setShowCount
 * and, in pager mode without titles, setViewPager before anything that calls notifyDataSetChanged,
 * because the rebuild reads all three.
 */
package com.ql.prizeclaw.commen.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class STabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener{
	public static final int TYPE_VP_TAB = 0;
	public static final int TYPE_TAB = 1;
	/**
	 * Width from the last onSizeChanged. It stays 0 before the first layout, so tabs built earlier
	 * are 0 px wide until the size change rebuilds them.
	 */
	private int mWith;
	private Context mContext;
	private LinearLayout mTabsContainer;
	private ViewPager mViewPager;
	private ArrayList<String> mTitles;
	private OnTabSelectListener mListener;
	private int mCurrentTab;
	private int mTabCount;
	
	/**
	 * Working show count after clamping in notifyDataSetChanged. mShowCountSetting keeps the count
	 * the caller asked for.
	 */
	private int mShowCount;
	private int mShowCountSetting;
	/**
	 * Defaults to 0, which is TYPE_VP_TAB.
	 */
	private int mMode;
	/**
	 * Fraction from 0 to 1 of the swipe past mCurrentTab, as reported by onPageScrolled.
	 */
	private float mCurrentPositionOffset;
	/**
	 * Last x passed to scrollTo, so repeated callbacks with the same position skip the call.
	 */
	private int mLastScrollX;
	private Rect mTabRect = new Rect();

	public STabLayout(Context context) {
		this(context, null, 0);
	}

	public STabLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public STabLayout(Context context, AttributeSet attrs, int i) {
		super(context, attrs, i);
		// Fill-viewport stretches the tab container to at least the width of this view.
		setFillViewport(true);
		setWillNotDraw(false);
		setClipChildren(false);
		setClipToPadding(false);
		this.mContext = context;
		this.mTabsContainer = new LinearLayout(context);
		// The container is the only child, and its child indices are the tab positions that click,
		// selection and scroll code look up.
		this.addView(mTabsContainer);
	}

	public void setViewPager(ViewPager vp) {
		if (vp == null || vp.getAdapter() == null) {
			throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
		} else {
			this.mViewPager = vp;
			// Removing first means that calling this twice with the same pager still leaves one
			// registration.
			this.mViewPager.removeOnPageChangeListener(this);
			this.mViewPager.addOnPageChangeListener(this);
		}
	}

	public void notifyDataSetChanged() {
		// All tabs, their click listeners and their selection state are recreated on every
		// rebuild.
		this.mTabsContainer.removeAllViews();
		if (mMode == TYPE_VP_TAB) {
			// Explicit titles take priority in pager mode. TYPE_TAB needs setTitles to have been
			// called, because it reads mTitles without a fallback.
			mTabCount = mTitles == null ? mViewPager.getAdapter().getCount() : mTitles.size();
		} else {
			mTabCount = mTitles.size();
		}
		// The show count is clamped to the tab count, and 0 means "all tabs". For example, a show
		// count of 5 with 3 titles becomes 3. The requested value is kept, so a later rebuild with
		// more titles clamps from 5 again.
		mShowCount = mShowCountSetting;
		if (mShowCount > mTabCount) {
			mShowCount = mTabCount;
		} else if (mShowCount == 0) {
			mShowCount = mTabCount;
		}
		for (int i = 0; i < mTabCount; i++) {
			STabItemView tabItemView = new STabItemView(getContext(), mTabCount);
			// Every rebuild marks the tab held in mCurrentTab as selected.
			tabItemView.setSelect(i == mCurrentTab);
			// Without explicit titles, each adapter page title is turned into the tab text.
			String title = mTitles == null ? mViewPager.getAdapter().getPageTitle(i).toString() : mTitles.get(i);
			addTab(i, title, tabItemView);
		}
	}

	protected int dp2px(float dp) {
		final float scale = this.mContext.getResources().getDisplayMetrics().density;
		// Adds 0.5 before truncating so the result rounds to nearest: 3 dp at density 1.5 gives
		// 4.5 + 0.5, which truncates to 5 px.
		return (int) (dp * scale + 0.5f);
	}

	protected int sp2px(float sp) {
		final float scale = this.mContext.getResources().getDisplayMetrics().scaledDensity;
		return (int) (sp * scale + 0.5f);
	}

	private void addTab(final int position, String title, View tabView) {
		((STabItemView)tabView).setPosition(position);
		((STabItemView)tabView).setText(title);
		tabView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The index is read from the container at click time rather than taken from the
				// captured position.
				int position = mTabsContainer.indexOfChild(v);
				if (position != -1) {
					// In pager mode, setCurrentItem leads to onPageSelected, which moves the
					// highlight. mCurrentTab is then updated through onPageScrolled.
					if (mMode == TYPE_VP_TAB) {
						if (mViewPager.getCurrentItem() != position) {
							// In pager mode the highlight is updated by onPageSelected. onTabSelect reports
							// a change, and onTabReselect reports a click on the tab that is already current.
							mViewPager.setCurrentItem(position, false);
							if (mListener != null) {
								mListener.onTabSelect(position);
							}
						} else {
							if (mListener != null) {
								mListener.onTabReselect(position);
							}
						}
					} else {
						if (mListener != null) {
							mListener.onTabSelect(position);
						}
						// With no pager, the click itself records and draws the new selection.
						mCurrentTab = position;
						updateTabSelection(position);
					}
				}
			}
		});
		// For example, a width of 1080 and a show count of 4 give tabs of 270 px. With 6 tabs, the
		// container is 1620 px wide and scrolls.
		LinearLayout.LayoutParams lp_tab = new LinearLayout.LayoutParams(mWith / mShowCount, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.mTabsContainer.addView(tabView,position, lp_tab);
	}

	public void setCurrentTab(int currentTab) {
		// With a pager, the highlight follows the page change. Without one, it is redrawn here.
		mCurrentTab = currentTab;
		if (mViewPager != null) {
			mViewPager.setCurrentItem(currentTab);
		} else {
			updateTabSelection(currentTab);
		}
	}

	public void setCurrentTab(int currentTab, boolean smoothScroll) {
		mCurrentTab = currentTab;
		if (mViewPager != null) {
			mViewPager.setCurrentItem(currentTab, smoothScroll);
		} else {
			updateTabSelection(currentTab);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// During a swipe, position is the page to the left of the scroll point, so mCurrentTab
		// follows the drag rather than the settled page.
		this.mCurrentTab = position;
		this.mCurrentPositionOffset = positionOffset;
		scrollToCurrentTab();
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageSelected(int position) {
		updateTabSelection(position);
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (state instanceof Bundle) {
			Bundle bundle = (Bundle) state;
			this.mCurrentTab = bundle.getInt("mCurrentTab");
			state = bundle.getParcelable("instanceState");
			// Restoring tab 0 is skipped because a rebuild selects mCurrentTab, which starts at the
			// first tab. A saved index is only applied once tabs exist.
			if (this.mCurrentTab != 0 && this.mTabsContainer.getChildCount() > 0) {
				updateTabSelection(mCurrentTab);
			}
		}

		super.onRestoreInstanceState(state);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Bundle bundle = new Bundle();
		// The super state is wrapped in a Bundle together with the tab index, and
		// onRestoreInstanceState unwraps it under the same keys.
		bundle.putParcelable("instanceState", super.onSaveInstanceState());
		bundle.putInt("mCurrentTab", this.mCurrentTab);
		return bundle;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Once the show count is positive (from setShowCount or an earlier rebuild), every size
		// change rebuilds the tabs so their widths match the new width.
		mWith = w;
		if (mShowCount > 0) {
			notifyDataSetChanged();
		}
	}

	public void setMode(int mode) {
		this.mMode = mode;
	}

	/**
	 * Both values are set, so a later rebuild clamps from the requested count.
	 */
	public void setShowCount(int mShowCount) {
		this.mShowCount = mShowCount;
		this.mShowCountSetting = mShowCount;
	}

	/**
	 * The titles are copied into a list this view owns, so later changes to the caller's list do
	 * not reach the tabs until this is called again.
	 */
	public void setTitles(List<String> titles) {
		if (mTitles != null) {
			mTitles.clear();
		} else {
			mTitles = new ArrayList<String>();
		}
		mTitles.addAll(titles);
		notifyDataSetChanged();
	}

	public void setTitles(String[] titles) {
		if (mTitles != null) {
			mTitles.clear();
		} else {
			mTitles = new ArrayList<>();
		}
		Collections.addAll(mTitles, titles);
		notifyDataSetChanged();
	}

	private void updateTabSelection(int position) {
		// Assumes the container holds mTabCount STabItemView children, which is true after
		// notifyDataSetChanged.
		for (int i = 0; i < mTabCount; ++i) {
			STabItemView tabView = (STabItemView) this.mTabsContainer.getChildAt(i);
			tabView.setSelect(i == position);
		}
	}

	public void setOnTabSelectListener(OnTabSelectListener listener) {
		this.mListener = listener;
	}

	private void scrollToCurrentTab() {
		if (mTabCount <= 0) {
			return;
		}
		// The tab left plus the swipe fraction of its width gives an interpolated tab left. For
		// example, tab 1 at 270 px wide with an offset of 0.5 gives 270 + 135 = 405.
		int extraOffset = (int) (mCurrentPositionOffset * mTabsContainer.getChildAt(mCurrentTab).getWidth());
		int scrollX = mTabsContainer.getChildAt(mCurrentTab).getLeft() + extraOffset;

		// For the first tab with no swipe, scrollX stays at that tab's left edge, so the strip
		// rests at its start.
		if (mCurrentTab > 0 || extraOffset > 0) {
			// Subtracting half the visible width and adding half the tab width puts the
			// interpolated tab centre at the view centre. In the example, 405 - 540 + 135 = 0.
			scrollX -= getWidth() / 2 - getPaddingLeft();
			calcIndicatorRect();
			scrollX += (mTabRect.right - mTabRect.left) / 2;
		}

		if (scrollX != mLastScrollX) {
			mLastScrollX = scrollX;
			scrollTo(scrollX, 0);
		}
	}

	/**
	 * Only left and right are filled in, because the scroll code needs just the current tab's
	 * width.
	 */
	private void calcIndicatorRect() {
		View currentTabView = mTabsContainer.getChildAt(this.mCurrentTab);
		float left = currentTabView.getLeft();
		float right = currentTabView.getRight();
		mTabRect.left = (int) left;
		mTabRect.right = (int) right;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		//设置不可点击滚动
		return true;
	}
}
