package app.presenter;

import app.base.BasePresenter;
import app.base.BasePresenter2;

/**
 * Declares no members; it relies entirely on BasePresenter2 with an Object view.
 */
public class UnusedPresenter extends BasePresenter2<Object> implements BasePresenter {

}
