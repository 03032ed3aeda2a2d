/*
 * Screen callbacks for a map: one ScenicSpot location and, separately, a list of MapDevice
 * entries.
 */
package app.view;

import com.gx.aiclassify.model.MapDevice;
import com.gx.aiclassify.model.ScenicSpot;

import app.base.BaseView;

import java.util.List;

public interface ScenicSpotView extends BaseView {

    /**
     * 展示景区位置
     */
    void showScenicSpot(ScenicSpot scenicSpot);

    void showMapDevices(List<MapDevice> mapDevices);

}
