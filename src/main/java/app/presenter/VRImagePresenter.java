package app.presenter;

import app.base.BasePresenter;
import app.base.BaseMvpPresenter;
import app.base.BaseView;

/**
 * Adds nothing of its own; behaviour is whatever BaseMvpPresenter provides.
 */
public class VRImagePresenter extends BaseMvpPresenter<BaseView> implements BasePresenter {

}
