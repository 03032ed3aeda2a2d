/*
 * Callback that passes one RealScene object to its screen.
 */
package app.view;

import com.gx.aiclassify.model.RealScene;

import app.base.BaseView;

public interface RealSceneView extends BaseView {

    void showRealScene(RealScene realScene);

}
