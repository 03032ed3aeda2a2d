/*
 * Animation layout subclass whose only own work is reading the two LikeView duration attributes
 * during construction.
 */
package com.gx.aiclassify.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.gx.aiclassify.R;

/**
 * 基于 {@link AnimationLayout} 的点赞动画视图，构造时读取飞行时长属性。
 */
public class LikeView extends AnimationLayout {

    public LikeView(Context context) {
        this(context, null);
    }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.loadAttributes(attrs);
    }


    public final void loadAttributes(AttributeSet attrs) {
        // The enter duration defaults to 1500 and the animation duration to 4500.
        TypedArray ta = this.getContext().obtainStyledAttributes(attrs, R.styleable.LikeView);
        // The values read are not stored; the one-argument constructor passes null attrs, which
        // yields the defaults.
        ta.getInteger(R.styleable.LikeView_like_enterDuration, 1500);
        ta.getInteger(R.styleable.LikeView_like_animDuration, 4500);
        ta.recycle();
    }
}
