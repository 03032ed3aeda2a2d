/*
 * Adds nothing to JZMediaSystem: the constructor only passes the Jzvd on, so playback behaves
 * exactly as the parent engine.
 */
package com.gx.aiclassify.model;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * The players' media engine: stands in for the Aliyun player engine (its SDK is not on Maven
 * Central) with Jzvd's engine over android.media.MediaPlayer.
 */
public class MediaAliyun extends JZMediaSystem {

    public MediaAliyun(Jzvd jzvd) {
        super(jzvd);
    }
}
