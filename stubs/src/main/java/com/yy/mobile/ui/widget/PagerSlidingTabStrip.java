// Stand-in for the host's PagerSlidingTabStrip: a scrollable row of tabs for a ViewPager. Each
// page gets a tab: the adapter's own view when it is a CustomTabProvider, else a TextView with the
// page title. Clicking a tab turns to its page; the tab of the current page is selected, an
// indicator line under it follows the scrolling, and a thin underline runs along the bottom. A
// CustomTabDecorator is told each tab's selected state whenever it may have changed. The tabs
// are made again when the adapter's data changes.
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class PagerSlidingTabStrip extends HorizontalScrollView {
    /** An adapter that makes the view of each page's tab. */
    public interface CustomTabProvider {
        View getPageViewLayout(int position);
    }

    /** Told the selected state of a tab's view. */
    public interface CustomTabDecorator {
        void onSelected(int position, boolean selected, View view);
    }

    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int underlineHeight;
    private final int indicatorHeight;
    private int underlineColor = 0x1A000000;
    private int indicatorColor = 0xFFFFC000;

    private ViewPager pager;
    private PagerAdapter observedAdapter;
    private CustomTabDecorator tabDecorator;
    private int currentPosition;
    private float currentOffset;

    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildTabs();
        }
    };

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentOffset = positionOffset;
            scrollToTab(position, positionOffset);
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            updateSelection(position);
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        float density = context.getResources().getDisplayMetrics().density;
        underlineHeight = Math.max(1, Math.round(density));
        indicatorHeight = Math.round(2 * density);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setGravity(Gravity.CENTER_VERTICAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private final ViewPager.OnAdapterChangeListener adapterChangeListener = this::onAdapterChanged;

    public void setViewPager(ViewPager pager) {
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
            this.pager.removeOnAdapterChangeListener(adapterChangeListener);
        }
        this.pager = pager;
        if (pager == null) {
            observe(null);
            tabsContainer.removeAllViews();
            return;
        }
        pager.addOnPageChangeListener(pageListener);
        pager.addOnAdapterChangeListener(adapterChangeListener);
        observe(pager.getAdapter());
        rebuildTabs();
    }

    private void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter,
                                  @Nullable PagerAdapter newAdapter) {
        if (viewPager == pager) {
            observe(newAdapter);
            rebuildTabs();
        }
    }

    private void observe(PagerAdapter adapter) {
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(adapterObserver);
        }
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(adapterObserver);
        }
    }

    /** Makes the tabs again from the pager's adapter. */
    private void rebuildTabs() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab;
            if (adapter instanceof CustomTabProvider) {
                tab = ((CustomTabProvider) adapter).getPageViewLayout(i);
            } else {
                TextView text = new TextView(getContext());
                text.setText(adapter.getPageTitle(i));
                text.setGravity(Gravity.CENTER);
                tab = text;
            }
            final int position = i;
            tab.setFocusable(true);
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        currentPosition = pager.getCurrentItem();
        currentOffset = 0f;
        updateSelection(currentPosition);
    }

    public void setTabDecorator(CustomTabDecorator decorator) {
        tabDecorator = decorator;
        if (tabsContainer.getChildCount() > 0) {
            updateSelection(currentPosition);
        }
    }

    public void setUnderlineColor(int color) {
        underlineColor = color;
        invalidate();
    }

    private void updateSelection(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            if (tabDecorator != null) {
                tabDecorator.onSelected(i, selected, tab);
            }
        }
    }

    private void scrollToTab(int position, float offset) {
        View tab = tabsContainer.getChildAt(position);
        if (tab == null) {
            return;
        }
        int x = tab.getLeft() + Math.round(offset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
        scrollTo(Math.max(0, x), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        paint.setColor(underlineColor);
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        if (next != null && currentOffset > 0f) {
            left += currentOffset * (next.getLeft() - left);
            right += currentOffset * (next.getRight() - right);
        }
        paint.setColor(indicatorColor);
        canvas.drawRect(left, height - indicatorHeight, right, height, paint);
    }
}
