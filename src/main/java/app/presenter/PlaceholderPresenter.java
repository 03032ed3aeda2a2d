package app.presenter;

import app.base.BasePresenter;
import app.base.BasePresenter2;
import app.base.BaseView;

/**
 * Adds nothing of its own; behaviour is whatever BasePresenter2 provides.
 */
public class PlaceholderPresenter extends BasePresenter2<BaseView> implements BasePresenter {

}
