package app.view;

import com.gx.aiclassify.model.Details;
import com.gx.aiclassify.model.WxPay;

import app.base.BaseView;

/**
 * Details for viewing and editing, loading, pay result and cancel.
 */
public interface DetailsView extends BaseView {

    void showDetails(Details details);

    void showDetailsEdit(Details details);

    void showLoading();

    void onPayResult(WxPay wxPay);


    void onPayCancel();
}
