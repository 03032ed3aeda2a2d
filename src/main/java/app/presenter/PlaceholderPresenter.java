package app.presenter;

import app.base.BasePresenter;
import app.base.BasePresenter2;

/**
 * Adds nothing of its own; behaviour is whatever BasePresenter2 provides.
 */
public class PlaceholderPresenter extends BasePresenter2<Object> implements BasePresenter {

}
