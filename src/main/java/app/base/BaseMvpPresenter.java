/*
 * Keeps one attached view; view stays null until attachView is called.
 */
package app.base;

/**
 * Holds the view a presenter reports to; the presenter injectors attach it.
 */
public class BaseMvpPresenter<V extends BaseView> {

    public V view;

    public void attachView(V view) {
        this.view = view;
    }
}
