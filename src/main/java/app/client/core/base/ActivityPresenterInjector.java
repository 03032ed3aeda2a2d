/*
 * Links an activity and its presenter both ways: it sets the activity's presenter field first,
 * then attaches the activity as the presenter's view.
 */
package app.client.core.base;

import com.gx.aiclassify.base.BaseActivity;

import app.base.BaseMvpPresenter;

/**
 * Sets an activity's presenter and attaches the activity to it as its view.
 */
public final class ActivityPresenterInjector {

    @SuppressWarnings("unchecked")
    public static <P extends BaseMvpPresenter> void injectPresenter(BaseActivity<P> activity, P presenter) {
        activity.presenter = presenter;
        presenter.attachView(activity);
    }
}
