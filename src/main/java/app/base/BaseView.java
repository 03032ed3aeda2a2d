package app.base;

import io.reactivex.FlowableTransformer;

/**
 * What every view offers its presenter: a transformer that ends a request with the view's
 * lifecycle, messages and a progress state. bindLifecycle/showMessage/finishLoading are the
 * same things under the names the other presenters use.
 */
public interface BaseView {

    <T> FlowableTransformer<T, T> bindToLifecycle();

    <T> FlowableTransformer<T, T> bindLifecycle();

    void showError(String msg);

    void showMessage(String msg);

    void showProgress();

    void hideProgress();

    void finishLoading();
}
