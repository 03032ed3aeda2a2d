package app.presenter;

import app.base.BasePresenter;
import app.base.BasePresenter2;
import app.base.BaseView;

/**
 * Holds no members; its behaviour is whatever BasePresenter2 provides.
 */
public class DummyPresenter extends BasePresenter2<BaseView> implements BasePresenter {

}
