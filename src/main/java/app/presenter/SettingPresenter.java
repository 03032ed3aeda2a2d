package app.presenter;

import app.base.BasePresenter;
import app.base.BaseMvpPresenter;
import app.base.BaseView;

/**
 * Has no members of its own; its view type parameter is BaseView.
 */
public class SettingPresenter extends BaseMvpPresenter<BaseView> implements BasePresenter {
}
