package app.view;

import app.base.BaseView;

/**
 * Has empty-state and hide-loading callbacks only, no content-data method.
 */
public interface ContentView extends BaseView {

    void showEmpty();


    void hideLoading();
}
