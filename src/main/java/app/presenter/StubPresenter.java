package app.presenter;

import app.base.BasePresenter;
import app.base.BasePresenter2;

/**
 * Declares no members; it relies on BasePresenter2 with an Object view.
 */
public class StubPresenter extends BasePresenter2<Object> implements BasePresenter {

}
