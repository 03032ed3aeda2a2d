/*
 * Relative layout that loads nine indicator drawables and builds one shared layout params object
 * for items, sized to the first drawable, centred horizontally and aligned to the parent bottom.
 * On a measure that finds children with height, it sums their measured heights into contentHeight
 * and uses that as the params' bottom margin, so items placed with those params sit above the
 * existing children. The class itself adds no views; callers use drawables and layoutParams.
 */
package com.gx.aiclassify.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.gx.aiclassify.R;

import java.util.ArrayList;
import java.util.List;

public class FlowLikeView extends RelativeLayout {

    public List<Drawable> drawables;//放置drawables的列表
    public RelativeLayout.LayoutParams layoutParams;//RelativeLayout布局参数
    public int itemWidth;
    public int itemHeight;
    public int contentHeight;

    public FlowLikeView(Context context) {
        this(context, null);
    }

    public FlowLikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLikeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDrawables();
    }

    public final Drawable loadDrawable(int id) {
        return ContextCompat.getDrawable(getContext(), id);
    }

    public final void initDrawables() {
        drawables = new ArrayList<>();
        drawables.add(loadDrawable(R.drawable.ic_little_indicator_0));
        drawables.add(loadDrawable(R.drawable.ic_little_indicator_1));
        drawables.add(loadDrawable(R.drawable.ic_little_indicator_2));
        drawables.add(loadDrawable(R.drawable.ic_little_indicator_3));
        drawables.add(loadDrawable(R.drawable.ic_little_indicator_4));
        drawables.add(loadDrawable(R.drawable.ic_little_indicator_5));
        drawables.add(loadDrawable(R.drawable.ic_little_indicator_6));
        drawables.add(loadDrawable(R.drawable.ic_little_indicator_7));
        drawables.add(loadDrawable(R.drawable.ic_little_indicator_8));

        // Every item gets the first drawable's intrinsic size, whichever drawable it shows.
        itemWidth = drawables.get(0).getIntrinsicWidth();
        itemHeight = drawables.get(0).getIntrinsicHeight();

        layoutParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        //最初是出现在最底端的
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The sum is taken once: while contentHeight is still 0, for instance with no children
        // yet, each later measure tries again.
        if (contentHeight <= 0) {
            for (int i = 0, childCount = this.getChildCount(); i < childCount; i++) {
                View child = getChildAt(i);
                // Each child is measured with the parent's own specs before its height is read.
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                contentHeight += child.getMeasuredHeight();
            }
            // The params object is shared, so every view already using it picks up the new margin
            // on its next layout.
            layoutParams.bottomMargin = contentHeight;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
