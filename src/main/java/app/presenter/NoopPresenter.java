package app.presenter;

import app.base.BasePresenter;
import app.base.BasePresenter2;

/**
 * Contributes no members; everything comes from BasePresenter2 with an Object view.
 */
public class NoopPresenter extends BasePresenter2<Object> implements BasePresenter {

}
