package app.view;

import com.gx.aiclassify.model.Details;
import com.gx.aiclassify.model.WxPay;

import app.base.BaseView;

/**
 * Details for viewing and editing, push status report, pay result and cancel.
 */
public interface DetailsView extends BaseView {

    void showDetails(Details details);

    void showDetailsEdit(Details details);

    void onPushStatusReported();

    void onPayResult(WxPay wxPay);


    void onPayCancel();
}
