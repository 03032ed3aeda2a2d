/*
 * Callback that passes a CheckVersion result to its screen.
 */
package app.view;

import com.gx.aiclassify.model.CheckVersion;

import app.base.BaseView;

public interface VersionView extends BaseView {
    /**
     * 检查版本
     */
    void showCheckVersion(CheckVersion version);
}
