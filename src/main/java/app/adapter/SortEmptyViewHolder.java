package app.adapter;

import android.view.View;
import android.widget.TextView;

import com.gx.aiclassify.R;
import com.gx.aiclassify.model.SortItem;

public class SortEmptyViewHolder extends ClickableViewHolder<SortItem> {

    public SortEmptyViewHolder(View itemView, ClickableListAdapter<SortItem> adapter) {
        super(itemView, adapter);
        TextView nameView = itemView.findViewById(R.id.tv_normal_empty);
    }

    /**
     * Blank rows show no item data, but clicks on them are still dispatched through the adapter.
     */
    @Override
    public void onBind(SortItem item) {
        //do nothing
    }
}
