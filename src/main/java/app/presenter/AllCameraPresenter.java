package app.presenter;

import app.base.BasePresenter;
import app.base.BaseMvpPresenter;
import app.base.BaseView;

/**
 * Adds no members; all behaviour comes from BaseMvpPresenter with a BaseView view.
 */
public class AllCameraPresenter extends BaseMvpPresenter<BaseView> implements BasePresenter {

}
