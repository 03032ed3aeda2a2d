/*
 * Holds the one ImageView of a banner page, looked up once by id so binding never searches the
 * view tree again.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.gx.aiclassify.R;

public class BannerViewHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;

    public BannerViewHolder(View view) {
        super(view);
        imageView = view.findViewById(R.id.iv_normal_icon);
    }
}
