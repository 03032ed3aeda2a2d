package app.view;

import com.gx.aiclassify.model.VideoPlay;

import app.base.BaseView;

/**
 * Playback info arrives first; onVideoLiked signals that a like was accepted.
 */
public interface VideoPlayView extends BaseView {

    void showVideoPlay(VideoPlay play);//展示视频播放信息

    void onVideoLiked();

}
