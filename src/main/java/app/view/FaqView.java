/*
 * Screen callback that receives the FAQ list together with a More object in one call.
 */
package app.view;

import com.gx.aiclassify.model.Faq;
import com.gx.aiclassify.model.More;

import app.base.BaseView;

import java.util.List;

public interface FaqView extends BaseView {
    /**
     * 展示faq
     */
    void showFaqs(List<Faq> faqList, More more);
}
