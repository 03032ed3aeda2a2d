package app.presenter;

import app.base.BasePresenter;
import app.base.BaseMvpPresenter;
import app.base.BaseView;

/**
 * Contributes no members; everything comes from BaseMvpPresenter with a BaseView view.
 */
public class MapViewInfoPresenter extends BaseMvpPresenter<BaseView> implements BasePresenter {

}
