/*
 * Adds chainable setters to the list library's base holder. Each setter looks up a child view by
 * id, applies one change and returns this, so calls can be strung together. Each one casts the
 * found view to a specific widget type, so the id must name a view of that type. Image setters
 * load through ImageLoader with the application context rather than the row's context.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gx.aiclassify.App;
import com.gx.aiclassify.widget.RoundAllRelativeLayout;

import app.util.ImageLoader;

public class ItemViewHolder extends BaseViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public ItemViewHolder setSwitchChecked(int viewId, boolean check) {
        Switch view = getView(viewId);
        view.setChecked(check);
        return this;
    }

    /**
     * Loads the URL into the layout's background rather than into an ImageView's source.
     */
    public ItemViewHolder setBackgroundImage(int viewId, String url) {
        RelativeLayout view = getView(viewId);
        ImageLoader.loadBackground(App.getAppContext(), url, view);
        return this;
    }

    /**
     * Alpha applies to the whole layout, children included, not just its background.
     */
    public ItemViewHolder setAlphaAndBackground(int viewId, float alpha, int resId) {
        RelativeLayout layout = getView(viewId);
        layout.setAlpha(alpha);
        layout.setBackgroundResource(resId);
        return this;
    }

    public ItemViewHolder setImageUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        ImageLoader.loadImage(App.getAppContext(), view, url);
        return this;
    }

    /**
     * Rounds all four corners with the same radius.
     */
    public ItemViewHolder setRoundCorners(int viewId, int radius) {
        RoundAllRelativeLayout view = getView(viewId);
        //设置圆角
        view.setRoundMode(RoundAllRelativeLayout.MODE_ALL);
        view.setCornerRadius(radius);
        return this;
    }

    public ItemViewHolder setTextAndBackground(int viewId, String content, int resId) {
        TextView view = getView(viewId);
        view.setText(content);
        view.setBackgroundResource(resId);
        return this;
    }

    /**
     * With a null typeface the platform uses the default family in the given style, for example
     * Typeface.BOLD.
     */
    public ItemViewHolder setTextStyle(int viewId, int style) {
        TextView view = getView(viewId);
        view.setTypeface(null, style);
        return this;
    }

}
