/*
 * Spawns short-lived heart views over the layout's own content. Each addFavor() call adds an
 * ImageView holding a randomly coloured HeartDrawable, anchored at the bottom centre. Scale, rise,
 * sideways drift and fade then run together as one AnimatorSet, and the view is removed when that
 * set ends. The heart's pixel size is fixed at construction, while rise and drift are read from
 * the layout's size at the moment of each call.
 */
package com.gx.aiclassify.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Random;

/**
 * Layout over which each addFavor() floats a heart up from the bottom centre, drifting sideways
 * and fading out, then removes it.
 */
public class FavorLayout extends FrameLayout {

    /**
     * Palette each heart picks from uniformly through random.nextInt(5), so repeats are allowed.
     */
    private static final int[] COLORS = {Color.rgb(255, 82, 82), Color.rgb(255, 152, 0),
            Color.rgb(233, 30, 99), Color.rgb(156, 39, 176), Color.rgb(3, 169, 244)};

    private final Random random = new Random();
    /**
     * 28 dp in pixels, computed once from display density; for example, density 3 gives 84 px,
     * used for both width and height of every heart.
     */
    private final int heartSize;

    public FavorLayout(Context context) {
        this(context, null);
    }

    public FavorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        heartSize = (int) (28 * context.getResources().getDisplayMetrics().density);
    }

    public void addFavor() {
        final ImageView heart = new ImageView(getContext());
        heart.setImageDrawable(new HeartDrawable(COLORS[random.nextInt(COLORS.length)]));
        addView(heart, new LayoutParams(heartSize, heartSize, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        // Travel up to the top edge less one heart. Math.max keeps at least one heart size when
        // the layout is smaller or not laid out yet, so a height of 0 still rises heartSize. For
        // example, height 1000 with an 84 px heart gives 916.
        float rise = Math.max(getHeight() - heartSize, heartSize);
        // nextFloat() - 0.5 lies in [-0.5, 0.5), so the heart ends at most half the usable width
        // left or right of centre. For example, width 1080, heart 84 and a factor of 0.25 give a
        // drift of 249 px to the right.
        float drift = (random.nextFloat() - 0.5f) * Math.max(getWidth() - heartSize, heartSize);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(heart, View.SCALE_X, 0.2f, 1f),
                ObjectAnimator.ofFloat(heart, View.SCALE_Y, 0.2f, 1f),
                ObjectAnimator.ofFloat(heart, View.TRANSLATION_Y, 0f, -rise),
                ObjectAnimator.ofFloat(heart, View.TRANSLATION_X, 0f, drift),
                ObjectAnimator.ofFloat(heart, View.ALPHA, 1f, 0f));
        // Durations vary between 2000 and 2999 ms, so hearts started together spread apart.
        set.setDuration(2000 + random.nextInt(1000));
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the view on end keeps finished hearts from piling up as children.
                // AnimatorSet also calls onAnimationEnd after a cancel, so cancelled hearts go
                // too.
                removeView(heart);
            }
        });
        set.start();
    }

    /** A filled heart drawn from two curves. */
    static class HeartDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        HeartDrawable(int color) {
            paint.setColor(color);
        }

        @Override
        public void draw(Canvas canvas) {
            // The path is rebuilt on every draw in coordinates local to the bounds, so it follows
            // any size change. The tip sits at 90% of the height and the top dip at 28%. The two
            // cubic lobes mirror each other around w/2, and control points outside the bounds
            // round the sides.
            float w = getBounds().width(), h = getBounds().height();
            path.reset();
            path.moveTo(w / 2, h * 0.9f);
            path.cubicTo(-w * 0.25f, h * 0.4f, w * 0.2f, -h * 0.1f, w / 2, h * 0.28f);
            path.cubicTo(w * 0.8f, -h * 0.1f, w * 1.25f, h * 0.4f, w / 2, h * 0.9f);
            path.close();
            // Moves the shape from local coordinates to where the bounds lie on the canvas.
            path.offset(getBounds().left, getBounds().top);
            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent because the corners of the bounds stay unpainted and setAlpha can lower
            // the paint's alpha.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
