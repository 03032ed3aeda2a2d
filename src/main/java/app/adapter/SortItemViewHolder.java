/*
 * Draws a visible sort item, showing its name as text and an icon loaded from its path through
 * ImageLoader.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gx.aiclassify.App;
import com.gx.aiclassify.R;
import com.gx.aiclassify.model.SortItem;

import app.util.ImageLoader;

public class SortItemViewHolder extends ClickableViewHolder<SortItem> {

    public ImageView iconView;
    public TextView nameView;

    public SortItemViewHolder(View itemView, ClickableListAdapter<SortItem> adapter) {
        super(itemView, adapter);
        nameView = itemView.findViewById(R.id.tv_normal_empty);
        iconView = itemView.findViewById(R.id.iv_normal_icon);
    }

    @Override
    public void onBind(SortItem item) {
        nameView.setText(item.name);
        ImageLoader.loadImage(App.getAppContext(), iconView, item.path);
    }
}
