package app.view;

import app.base.BaseView;

/**
 * Reports a sent SMS code and a replaced phone number.
 */
public interface ContentView extends BaseView {

    void onPhoneReplaced();


    void onCodeSent();
}
