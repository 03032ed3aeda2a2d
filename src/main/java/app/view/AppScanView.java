/*
 * Callback a presenter uses to hand one AppScan result to its screen.
 */
package app.view;

import com.gx.aiclassify.model.AppScan;

import app.base.BaseView;

public interface AppScanView extends BaseView {

    void showAppScan(AppScan scan);


}
