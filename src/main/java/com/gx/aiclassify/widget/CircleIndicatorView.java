/*
 * Draws one dot per pager page in a row centred in the view and repaints when the pager reports a
 * new page. setUpWithViewPager reads the page count once and registers the listener;
 * setSelectPosition moves the filled dot.
 */
package com.gx.aiclassify.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Row of dots, one per ViewPager page, with the current page's dot filled.
 */
public class CircleIndicatorView extends View {

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private int count;
    private int selectPosition;
    private ViewPager viewPager;
    /**
     * Kept in a field so the same instance can be removed from a previous pager when the view is
     * set up with another.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setSelectPosition(position);
        }
    };

    public CircleIndicatorView(Context context) {
        this(context, null);
    }

    public CircleIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are dp scaled by density, so at density 2 the radius is 7 px and the gap 16 px.
        radius = 3.5f * density;
        spacing = 8 * density;
        selectedPaint.setColor(Color.rgb(66, 145, 241));
        normalPaint.setColor(Color.rgb(204, 204, 204));
    }

    public void setSelectPosition(int position) {
        selectPosition = position;
        invalidate();
    }

    /** Takes the page count from the pager's adapter and follows its page changes. */
    public void setUpWithViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        // The count is read once here; later adapter changes don't update the dots until this is
        // called again.
        count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        viewPager.addOnPageChangeListener(pageListener);
        // Taking the current item keeps the filled dot correct when the pager is not on page 0.
        selectPosition = viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 3 pages at density 2 give 3*14 + 2*16 = 74 px plus padding; with no pages the
        // width is just the padding.
        int width = (int) (count * 2 * radius + Math.max(count - 1, 0) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = count * 2 * radius + Math.max(count - 1, 0) * spacing;
        // Starts one radius right of the centred row's left edge, since drawCircle takes the
        // circle's centre.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // A selectPosition outside 0 to count-1 leaves every dot unfilled.
            canvas.drawCircle(x, y, radius, i == selectPosition ? selectedPaint : normalPaint);
            x += 2 * radius + spacing;
        }
    }
}
