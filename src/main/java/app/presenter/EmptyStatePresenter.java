package app.presenter;

import app.base.BasePresenter;
import app.base.BasePresenter2;
import app.base.BaseView;

/**
 * Adds no members; all behaviour comes from BasePresenter2 with a BaseView view.
 */
public class EmptyStatePresenter extends BasePresenter2<BaseView> implements BasePresenter {

}
