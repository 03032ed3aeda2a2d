/*
 * Holder for blank spacer rows: it keeps the base click wiring but draws nothing from the item.
 */
package app.adapter;

import android.view.View;

import com.gx.aiclassify.model.SortItem;

public class SortEmptyViewHolder extends ClickableViewHolder<SortItem> {

    public SortEmptyViewHolder(View itemView, ClickableListAdapter<SortItem> adapter) {
        super(itemView, adapter);
    }

    @Override
    public void onBind(SortItem item) {
        //do nothing
    }
}
