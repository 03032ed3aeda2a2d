/*
 * Mirrors a ViewPager's pages as equal-width text tabs. setViewPager builds one tab per adapter
 * title and wires taps to setCurrentItem. It also registers a page-change listener that calls
 * select, so the tabs follow swipes too. select restyles every tab and stores the index.
 * dispatchDraw reads that index to paint a short bar under the chosen tab after the children are
 * drawn.
 */
package com.gx.aiclassify.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Tab strip bound to a ViewPager: one text tab per page title; the selected tab's text is larger
 * and bold with a line under it; a tap selects its page.
 */
public class TextPlusTabLayout extends LinearLayout {

    private static final int SELECTED_COLOR = Color.rgb(51, 51, 51);
    private static final int NORMAL_COLOR = Color.rgb(153, 153, 153);

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private ViewPager viewPager;
    /**
     * Index of the highlighted tab. It may point past the tabs, for example with an empty adapter,
     * so dispatchDraw checks its range before use.
     */
    private int selected;

    public TextPlusTabLayout(Context context) {
        this(context, null);
    }

    public TextPlusTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        density = context.getResources().getDisplayMetrics().density;
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    /** Builds the tabs from the pager's adapter titles and follows its page changes. */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Clears the previous tabs so calling again rebuilds the strip instead of appending to it.
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // A pager without an adapter yields zero tabs. select is still called below and simply
        // styles nothing.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            // A null title becomes an empty tab that still takes its share of the width and is
            // still clickable.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            // Reads the field at click time, so a tap goes to whichever pager was set last.
            tab.setOnClickListener(v -> this.viewPager.setCurrentItem(position));
            // Zero width with weight 1 splits the strip's width equally among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Matches the initial highlight to the pager's current page, since onPageSelected fires
        // only on later changes.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean on = i == position;
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, on ? 16 : 14);
            tab.setTypeface(on ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            tab.setTextColor(on ? SELECTED_COLOR : NORMAL_COLOR);
        }
        // The indicator is drawn in this view's own dispatchDraw, so the whole strip must redraw
        // when the selection moves.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the bar lands on top of the tab text.
        super.dispatchDraw(canvas);
        if (selected < 0 || selected >= getChildCount()) return;
        View tab = getChildAt(selected);
        float lineWidth = 20 * density;
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        // A bar 20 dp wide and 3 dp tall, flush with the strip's bottom edge and centred on the
        // tab. For example, at density 2 a tab spanning 0..360 gets a bar from 160 to 200, 6 px
        // high.
        canvas.drawRect(center - lineWidth / 2, getHeight() - 3 * density, center + lineWidth / 2, getHeight(), indicatorPaint);
    }
}
