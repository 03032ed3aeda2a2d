package app.base;

/**
 * Marks a presenter.
 */
public interface BasePresenter {
}
