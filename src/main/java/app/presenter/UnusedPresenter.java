package app.presenter;

import app.base.BasePresenter;
import app.base.BasePresenter2;
import app.base.BaseView;

/**
 * Declares no members; it relies entirely on BasePresenter2 with a BaseView view.
 */
public class UnusedPresenter extends BasePresenter2<BaseView> implements BasePresenter {

}
