/*
 * Callback that passes SearchText entries to a screen as search hints.
 */
package app.view;

import com.gx.aiclassify.model.SearchText;

import app.base.BaseView;

import java.util.List;

public interface SearchHintView extends BaseView {

    void showSearchHints(List<SearchText> list);
}
