package app.presenter;

import app.base.BasePresenter;
import app.base.BaseMvpPresenter;
import app.base.BaseView;

/**
 * Holds no members; its behaviour is whatever BaseMvpPresenter provides.
 */
public class MyOrderPresenter extends BaseMvpPresenter<BaseView> implements BasePresenter {

}
