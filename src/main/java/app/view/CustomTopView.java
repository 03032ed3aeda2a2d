package app.view;

import com.gx.aiclassify.model.CustomTop;

import app.base.BaseView;

import java.util.List;

/**
 * Receives the top entries together with a status string.
 */
public interface CustomTopView extends BaseView {
    void showCustomTops(List<CustomTop> tops, String status);
}
