package app.presenter;

import app.base.BasePresenter;
import app.base.BasePresenter2;
import app.base.BaseView;

/**
 * Declares no members; all behaviour comes from BasePresenter2 with a BaseView view.
 */
public class ReservedPresenter extends BasePresenter2<BaseView> implements BasePresenter {

}
