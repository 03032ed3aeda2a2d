package app.presenter;

import app.base.BasePresenter;
import app.base.BaseMvpPresenter;
import app.base.BaseView;

/**
 * Declares no members; all behaviour comes from BaseMvpPresenter with a BaseView view.
 */
public class InteractiveChatPresenter extends BaseMvpPresenter<BaseView> implements BasePresenter {

}
