package app.presenter;

import app.base.BasePresenter;
import app.base.BasePresenter2;

/**
 * Holds no members; its behaviour is whatever BasePresenter2 provides.
 */
public class DummyPresenter extends BasePresenter2<Object> implements BasePresenter {

}
