package com.gx.aiclassify.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JzvdStd;

/**
 * The app's video player view on Jzvd's JzvdStd; setUp also takes the kind of source
 * (TYPE_LIVE: a live stream, which has no length to seek in; TYPE_CLIP: a recorded clip).
 */
public class GxVideo extends JzvdStd {

    public static final int TYPE_LIVE = 1;
    public static final int TYPE_CLIP = 2;

    public int type = TYPE_CLIP;

    public GxVideo(Context context) {
        super(context);
    }

    public GxVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUp(String url, String title, int screen, int type) {
        this.type = type;
        setUp(url, title, screen);
        int seekVisibility = type == TYPE_LIVE ? View.INVISIBLE : View.VISIBLE;
        progressBar.setVisibility(seekVisibility);
        currentTimeTextView.setVisibility(seekVisibility);
        totalTimeTextView.setVisibility(seekVisibility);
    }
}
