package app.view;

import app.base.BaseView;

/**
 * Single callback asking the screen to reload.
 */
public interface ReloadView extends BaseView {
    void onReload();
}
