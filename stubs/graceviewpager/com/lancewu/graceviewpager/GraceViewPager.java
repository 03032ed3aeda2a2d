package com.lancewu.graceviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for com.lancewu:graceviewpager's GraceViewPager (not on Maven Central): a ViewPager
 * that takes a GracePagerAdapter and a GracePageTransformer.
 */
public class GraceViewPager extends ViewPager {

    public GraceViewPager(Context context) {
        this(context, null);
    }

    public GraceViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGraceAdapter(GracePagerAdapter adapter) {
        setAdapter(adapter);
    }

    public void setGracePageTransformer(boolean reverseDrawingOrder, GracePageTransformer transformer) {
        setPageTransformer(reverseDrawingOrder, transformer);
    }
}
