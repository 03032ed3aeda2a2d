package app.view;

import com.gx.aiclassify.model.OrderType;

import app.base.BaseView;

import java.util.List;

/**
 * Order types arrive with the service phone.
 */
public interface OrderTypeView extends BaseView {

    void showOrderTypes(List<OrderType> typeList, String phone);
}
