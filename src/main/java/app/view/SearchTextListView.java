package app.view;

import com.gx.aiclassify.model.SearchText;

import app.base.BaseView;

import java.util.List;

/**
 * Search results are delivered as a list of SearchText.
 */
public interface SearchTextListView extends BaseView {

    void showSearchResults(List<SearchText> list);
}
