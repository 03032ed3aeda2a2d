package app.view;

import com.gx.aiclassify.model.LivePlay;
import com.gx.aiclassify.model.LiveSwitch;

import app.base.BaseView;

/**
 * Live play info, its URL, switch status and a like callback.
 */
public interface LivePlayView extends BaseView {

    void showLivePlay(LivePlay play);

    void showLivePlayUrl(LivePlay play);

    void showLiveSwitch(LiveSwitch switchStatus);

    void onLiveLiked();

}
