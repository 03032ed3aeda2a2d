/*
 * MVP view contract that extends BaseView with one callback, which the presenter calls after a
 * successful check.
 */
package app.view;

import app.base.BaseView;

/**
 * Single callback reporting an accepted real-name check.
 */
public interface RealNameView extends BaseView {
    void onRealNameVerified();
}
