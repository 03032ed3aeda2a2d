/*
 * Player view adding a four-argument setUp. It runs the inherited three-argument setUp first, then
 * shows or hides the seek bar and both time labels according to the source type.
 */
package com.gx.aiclassify.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JzvdStd;

/**
 * The app's video player view on Jzvd's JzvdStd; setUp also takes the kind of source
 * (TYPE_LIVE, 1: a live stream, which has no length to seek in; 2: a recorded clip).
 */
public class GxVideo extends JzvdStd {

    private static final int TYPE_LIVE = 1;

    public GxVideo(Context context) {
        super(context);
    }

    public GxVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUp(String url, String title, int screen, int type) {
        setUp(url, title, screen);
        // Only type 1 hides the seek controls, because a live stream has no length to seek in.
        // INVISIBLE rather than GONE keeps their space, so the control row does not shift.
        int seekVisibility = type == TYPE_LIVE ? View.INVISIBLE : View.VISIBLE;
        progressBar.setVisibility(seekVisibility);
        currentTimeTextView.setVisibility(seekVisibility);
        totalTimeTextView.setVisibility(seekVisibility);
    }
}
