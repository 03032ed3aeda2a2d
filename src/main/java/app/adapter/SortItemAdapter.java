/*
 * Lists sort items that mix blank and visible rows, with each item's viewType choosing the layout
 * and the holder.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gx.aiclassify.R;
import com.gx.aiclassify.model.SortItem;

public class SortItemAdapter extends ClickableListAdapter<SortItem> {

    @Override
    public ClickableViewHolder<SortItem> onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View rootView;
        // Type 0 gives a blank row; any other value, not only 1, gives a visible row.
        if (viewType == 0) {//空白view
            rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_normal_empty, viewGroup, false);
            return new SortEmptyViewHolder(rootView, this);
        } else {//显示view
            rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sort_item, viewGroup, false);
            return new SortItemViewHolder(rootView, this);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Read straight from the item, so changing an item's viewType takes effect only after that
        // row is notified and recreated.
        return items.get(position).viewType;
    }
}
