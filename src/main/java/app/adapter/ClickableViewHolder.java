/*
 * Row holder that turns taps and long presses on its root view into item callbacks on its adapter.
 * Each bind copies the current item and position into the two listener objects, so a later click
 * reports what the row shows now, not what it showed when created. Subclasses draw the row in
 * onBind or onBindPayload. bind and bindWithPayloads are final, so that listener update can't be
 * skipped.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ClickableViewHolder<T> extends RecyclerView.ViewHolder {

    public View rootView;

    public ClickListener clickListener;
    public LongClickListener longClickListener;

    public ClickableListAdapter<T> adapter;

    public ClickableViewHolder(View itemView, ClickableListAdapter<T> adapter) {
        super(itemView);
        this.rootView = itemView;

        // With a null adapter no listeners are attached and both listener fields stay null, which
        // the bind methods check for.
        if (adapter != null) {

            rootView.setOnClickListener(clickListener = new ClickListener());
            rootView.setOnLongClickListener(longClickListener = new LongClickListener());

            this.adapter = adapter;
        }
    }

    public Context getContext() {
        return rootView.getContext();
    }

    public final void bind(T item, int position) {
        if (clickListener != null) {
            clickListener.item = item;
            clickListener.position = position;
        }
        if (longClickListener != null) {
            longClickListener.item = item;
            longClickListener.position = position;
        }
        onBind(item);
    }

    /**
     * Empty by default, so a subclass that doesn't override it shows the layout as inflated.
     */
    public void onBind(T item) {

    }

    public final void bindWithPayloads(T item, int position, List<Object> payloads) {
        if (clickListener != null) {
            clickListener.item = item;
            clickListener.position = position;
        }
        if (longClickListener != null) {
            longClickListener.item = item;
            longClickListener.position = position;
        }
        onBindPayload(item, payloads);
    }

    public void onBindPayload(T item, List<Object> payloads) {
    }

    public class ClickListener implements View.OnClickListener {

        public Object item;
        public int position;

        @Override
        public void onClick(View v) {
            // item is stored as Object and cast back to T unchecked; bind and bindWithPayloads set
            // it from a T.
            adapter.dispatchItemClick((T) item, position);
        }
    }

    public class LongClickListener implements View.OnLongClickListener {

        public Object item;
        public int position;

        @Override
        public boolean onLongClick(View v) {
            adapter.dispatchItemLongClick((T) item, position);
            // Returning true consumes the long press, so no ordinary click is delivered after it.
            return true;
        }
    }

}
