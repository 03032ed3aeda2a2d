/*
 * Callback that passes a list of OtherOrder entries to its screen.
 */
package app.view;

import com.gx.aiclassify.model.OtherOrder;

import app.base.BaseView;

import java.util.List;

public interface OtherOrderView extends BaseView {

    void showOtherOrders(List<OtherOrder> orderList);
}
