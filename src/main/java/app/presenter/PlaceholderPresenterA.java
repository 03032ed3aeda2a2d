package app.presenter;

import app.base.BasePresenter;
import app.base.BasePresenter2;
import app.base.BaseView;

/**
 * Has no members of its own; its view type parameter is BaseView.
 */
public class PlaceholderPresenterA extends BasePresenter2<BaseView> implements BasePresenter {
}
