/*
 * Gives presenters one view contract in which only bindToLifecycle must be implemented. The other
 * methods chain by default, so showMessage ends in showError's toast and finishLoading ends in
 * hideProgress.
 */
package app.base;

import app.util.ToastUtils;
import io.reactivex.FlowableTransformer;

/**
 * What every view offers its presenter: a transformer that ends a request with the view's
 * lifecycle, messages and a progress state. bindLifecycle/showMessage/finishLoading are the
 * same things under the names the other presenters use.
 */
public interface BaseView {

    <T> FlowableTransformer<T, T> bindToLifecycle();

    default <T> FlowableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * Overriding showError also changes showMessage, which forwards here.
     */
    default void showError(String msg) {
        ToastUtils.showToast(msg);
    }

    default void showMessage(String msg) {
        showError(msg);
    }

    // Views that show a progress state override these.
    default void showProgress() {
    }

    default void hideProgress() {
    }

    default void finishLoading() {
        hideProgress();
    }
}
