package app.presenter;

import app.base.BasePresenter;
import app.base.BasePresenter2;

/**
 * Adds no members; all behaviour comes from BasePresenter2 with an Object view.
 */
public class EmptyStatePresenter extends BasePresenter2<Object> implements BasePresenter {

}
