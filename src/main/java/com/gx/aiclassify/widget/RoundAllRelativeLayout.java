/*
 * Clips the layout's whole drawing, background and children included, to a rounded rectangle
 * covering its full size. Clipping happens only while roundMode is MODE_ALL and cornerRadius is
 * positive; otherwise drawing is unchanged. Both setters invalidate, so a change shows on the next
 * frame.
 */
package com.gx.aiclassify.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that clips itself and its children to rounded corners (round mode 1: all four
 * corners; 0: square).
 */
public class RoundAllRelativeLayout extends RelativeLayout {

    public static final int MODE_NONE = 0;
    public static final int MODE_ALL = 1;

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private int roundMode = MODE_NONE;
    /**
     * Radius in pixels, applied to both x and y of every corner; 0 or less turns clipping off.
     */
    private int cornerRadius;

    public RoundAllRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundAllRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With willNotDraw left true, the framework may call dispatchDraw directly and skip
        // draw(), so the clip below would never be applied to a layout without a background.
        setWillNotDraw(false);
    }

    public void setRoundMode(int roundMode) {
        this.roundMode = roundMode;
        invalidate();
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // Plain drawing for MODE_NONE, any other mode value, or a non-positive radius.
        if (roundMode != MODE_ALL || cornerRadius <= 0) {
            super.draw(canvas);
            return;
        }
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        // Rebuilt from the current size on each draw, so resizing needs no extra bookkeeping.
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        // Saving and restoring to that count confines the clip to this view's drawing, so views
        // drawn after it on the same canvas are unaffected.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
