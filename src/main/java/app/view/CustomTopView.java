package app.view;

import com.gx.aiclassify.model.CustomTop;

import app.base.BaseView;

import java.util.List;

/**
 * Receives the top entries together with the service phone.
 */
public interface CustomTopView extends BaseView {
    void showCustomTops(List<CustomTop> tops, String phone);
}
