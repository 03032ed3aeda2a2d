/*
 * Draws one top-level sort row, switching its background, text colour and icon visibility on the
 * item's isSelected flag.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gx.aiclassify.R;
import com.gx.aiclassify.model.SortBean;

public class BigSortViewHolder extends ClickableViewHolder<SortBean> {

    public final TextView titleView;
    public ImageView iconView;
    public RelativeLayout backgroundLayout;

    /**
     * These initialisers run after the super constructor has set rootView, which getContext reads,
     * so the colours resolve against the row's own context.
     */
    public int selectedTextColor = ContextCompat.getColor(getContext(), R.color.white);
    public int normalTextColor = ContextCompat.getColor(getContext(), R.color.f_c_1);

    public BigSortViewHolder(View itemView, ClickableListAdapter<SortBean> adapter) {
        super(itemView, adapter);
        titleView = itemView.findViewById(R.id.tv_big_title);
        iconView = itemView.findViewById(R.id.iv_big_icon);
        backgroundLayout = itemView.findViewById(R.id.rl_big_background);
    }

    /**
     * Every visual property is set in both branches, so a recycled holder never keeps a previous
     * row's selected look.
     */
    @Override
    public void onBind(SortBean item) {
        titleView.setText(item.bigSortName);
        backgroundLayout.setBackgroundResource(item.isSelected ? R.color.f_c_6 : R.color.white);
        titleView.setTextColor(item.isSelected ? selectedTextColor : normalTextColor);
        iconView.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
    }
}
