package app.view;

import com.gx.aiclassify.model.Details;
import com.gx.aiclassify.model.WxPay;

import app.base.BaseView;

/**
 * A rebooked line, its details, push status report, pay result and cancel.
 */
public interface DetailsView extends BaseView {

    void onLineRebooked(Details details);

    void showDetails(Details details);

    void onPushStatusReported();

    void onPayResult(WxPay wxPay);


    void onPayCancel();
}
