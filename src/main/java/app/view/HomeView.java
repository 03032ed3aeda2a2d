package app.view;

import com.gx.aiclassify.model.Home;
import com.gx.aiclassify.model.WxPay;
import com.gx.aiclassify.model.Wxline;

import app.base.BaseView;

import java.util.List;

/**
 * Home list, payment info and Wxline display, plus a load-failed callback.
 */
public interface HomeView extends BaseView {

    void showHome(List<Home> list);

    void onLoadFailed();

    void showWxPay(WxPay pay);//支付信息

    void showWxLine(Wxline wxline);
}
