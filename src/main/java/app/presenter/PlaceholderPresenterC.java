package app.presenter;

import app.base.BasePresenter;
import app.base.BasePresenter2;

/**
 * Has no members of its own; its view type parameter is Object.
 */
public class PlaceholderPresenterC extends BasePresenter2<Object> implements BasePresenter {
}
