package com.lancewu.graceviewpager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for com.lancewu:graceviewpager's GracePageTransformer (not on Maven Central): hands
 * each page its offset from the centre page (0 at the centre, -1/1 one page away), corrected for
 * the pager's side padding, which ViewPager leaves in the raw position.
 */
public abstract class GracePageTransformer implements ViewPager.PageTransformer {

    public final GracePagerAdapter adapter;

    public GracePageTransformer(GracePagerAdapter adapter) {
        this.adapter = adapter;
    }

    public abstract void transformPageWithCorrectPosition(View page, float position);

    @Override
    public void transformPage(@NonNull View page, float position) {
        ViewPager pager = (ViewPager) page.getParent();
        int clientWidth = pager.getMeasuredWidth() - pager.getPaddingLeft() - pager.getPaddingRight();
        if (clientWidth > 0) {
            position -= (float) pager.getPaddingLeft() / clientWidth;
        }
        transformPageWithCorrectPosition(page, position);
    }
}
