package app.view;

import app.base.BaseView;

/**
 * Start and finish callbacks bracketing an action.
 */
public interface ActionView extends BaseView {

    void onActionStart();

    void onActionFinish();

}
