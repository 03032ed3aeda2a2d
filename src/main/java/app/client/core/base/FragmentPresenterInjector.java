/*
 * Links a fragment and its presenter both ways: it sets the fragment's presenter field first, then
 * attaches the fragment as that presenter's view.
 */
package app.client.core.base;

import com.gx.aiclassify.base.BaseMvpFragment;

import app.base.BaseMvpPresenter;

/**
 * Sets a fragment's presenter and attaches the fragment to it as its view.
 */
public final class FragmentPresenterInjector {

    @SuppressWarnings("unchecked")
    public static <P extends BaseMvpPresenter> void injectPresenter(BaseMvpFragment<P> fragment, P presenter) {
        fragment.presenter = presenter;
        presenter.attachView(fragment);
    }
}
