/*
 * Base for list adapters whose rows report clicks back through the adapter. Subclasses create
 * ClickableViewHolders, and the adapter binds each row from items. Holders then call
 * dispatchItemClick or dispatchItemLongClick with the item and position stored at bind time. Each
 * listener is optional, and a missing one makes its dispatch do nothing.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class ClickableListAdapter<T> extends RecyclerView.Adapter<ClickableViewHolder<T>> {

    /**
     * May be null, which getItemCount reports as zero rows.
     */
    public List<T> items;

    public OnItemClickListener<T> itemClickListener;
    public OnItemLongClickListener<T> itemLongClickListener;


    @Override
    public void onBindViewHolder(ClickableViewHolder<T> holder, int position) {
        holder.bind(items.get(position), position);
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder<T> holder, int position,
                                 List<Object> payloads) {//局部刷新
        // An empty payload list means a full rebind; otherwise the holder applies only the partial
        // change in onBindPayload.
        if (payloads.isEmpty()) {
            holder.bind(items.get(position), position);
        } else {
            holder.bindWithPayloads(items.get(position), position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void dispatchItemClick(T data, int position) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(data, position);
        }
    }

    public void dispatchItemLongClick(T data, int position) {
        if (itemLongClickListener != null) {
            itemLongClickListener.onItemLongClick(data, position);
        }
    }

    /**
     * Only swaps the reference; the caller must notify the adapter for the list to redraw.
     */
    public void setItems(List<T> list) {
        items = list;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener<T> {

        void onItemClick(T data, int position);
    }

    public interface OnItemLongClickListener<T> {

        void onItemLongClick(T data, int position);
    }

}
