package app.presenter;

import app.base.BasePresenter;
import app.base.BasePresenter2;
import app.base.BaseView;

/**
 * Contributes no members; everything comes from BasePresenter2 with a BaseView view.
 */
public class NoopPresenter extends BasePresenter2<BaseView> implements BasePresenter {

}
