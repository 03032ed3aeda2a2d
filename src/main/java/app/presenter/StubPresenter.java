package app.presenter;

import app.base.BasePresenter;
import app.base.BaseMvpPresenter;
import app.base.BaseView;

/**
 * Declares no members; it relies on BaseMvpPresenter with a BaseView view.
 */
public class StubPresenter extends BaseMvpPresenter<BaseView> implements BasePresenter {

}
