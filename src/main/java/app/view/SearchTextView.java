/*
 * Callback that passes a list of SearchText entries to its screen.
 */
package app.view;

import com.gx.aiclassify.model.SearchText;

import app.base.BaseView;

import java.util.List;

public interface SearchTextView extends BaseView {
    void showSearchTexts(List<SearchText> list);
}
