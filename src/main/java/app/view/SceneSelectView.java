/*
 * Callback that passes the list of SelectScene choices to its screen.
 */
package app.view;

import com.gx.aiclassify.model.SelectScene;

import app.base.BaseView;

import java.util.List;

public interface SceneSelectView extends BaseView {

    void showSelectScenes(List<SelectScene> selectList);
}
