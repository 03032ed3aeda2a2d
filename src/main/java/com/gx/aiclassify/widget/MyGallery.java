/*
 * Gallery that turns each fling into a single-item move by sending a directional key press instead
 * of using the default fling scroll.
 */
package com.gx.aiclassify.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class MyGallery extends Gallery {

    public MyGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGallery(Context context) {
        super(context);
    }

    /**
     * Equal x positions count as a left swipe.
     */
    public final boolean isSwipeRight(MotionEvent e1, MotionEvent e2) {
        if (e2.getX() > e1.getX()) {
            return true;
        }
        return false;
    }

    /**
     * A rightward swipe sends DPAD_LEFT to move to the previous item. Returning true marks the
     * fling as handled.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // 处理滑动事件

        onKeyDown(isSwipeRight(e1, e2) ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null);
        return true;

    }
}
