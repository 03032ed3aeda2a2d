/*
 * Lets one callback serve many views by pairing it with a position fixed at construction.
 */
package app.ui.click;

import android.view.View;

/**
 * Forwards a click to the callback together with the stored position.
 */
public final class ItemClickListener implements View.OnClickListener {

    public final ItemClickCallback callback;
    public final int position;

    public interface ItemClickCallback {
        void onItemClick(int position, final View v);
    }

    public ItemClickListener(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Reports the stored position, not one looked up at click time.
        callback.onItemClick(position, v);
    }
}
