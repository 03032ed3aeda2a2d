/*
 * Screen callbacks for highlights: one delivers grouped Highlights, the other a flat list of
 * single Highlight entries.
 */
package app.view;

import com.gx.aiclassify.model.Highlight;
import com.gx.aiclassify.model.Highlights;

import app.base.BaseView;

import java.util.List;

public interface HighlightView extends BaseView {

    /**
     * 展示集锦
     */
    void showHighlights(List<Highlights> list);


    void showHighlightList(List<Highlight> highlightList);
}
