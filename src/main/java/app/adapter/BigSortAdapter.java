/*
 * Lists top-level sort entries as a single-choice list, where each row's look follows the entry's
 * isSelected flag.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gx.aiclassify.R;
import com.gx.aiclassify.model.SortBean;

public class BigSortAdapter extends ClickableListAdapter<SortBean> {

    public int selectedPosition;

    @Override
    public ClickableViewHolder<SortBean> onCreateViewHolder(ViewGroup viewGroup, int i) {
        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_big_sort, viewGroup, false);
        return new BigSortViewHolder(rootView, this);
    }

    /**
     * Clears the flag on the old row and sets it on the new one, refreshing only those two rows.
     * selectedPosition starts at 0, so row 0 must exist on the first call. Choosing the current
     * row clears it and sets it again, so it stays selected.
     */
    public void selectPosition(int position) {
        items.get(selectedPosition).isSelected = false;
        notifyItemChanged(selectedPosition);
        items.get(position).isSelected = true;
        notifyItemChanged(position);
        selectedPosition = position;
    }
}
