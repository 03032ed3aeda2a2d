package app.view;

import app.base.BaseView;

/**
 * Callbacks for a sent code and a cleared account.
 */
public interface ActionView extends BaseView {

    void onCodeSent();

    void onAccountCleared();

}
