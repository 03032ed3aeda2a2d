/*
 * Feeds a banner carousel from a list of banner entries. The library's base adapter decides when
 * each page holder is created and bound. Each holder comes from item_banner and is bound by
 * loading the entry's image URL with the application context.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gx.aiclassify.App;
import com.gx.aiclassify.R;
import com.gx.aiclassify.model.RealScene;
import com.youth.banner.adapter.BannerAdapter;

import app.util.ImageLoader;

import java.util.List;

public class BannerImageAdapter extends BannerAdapter<RealScene.BannerDTO, BannerViewHolder> {

    public BannerImageAdapter(List<RealScene.BannerDTO> datas) {
        super(datas);
    }

    @Override
    public void onBindView(BannerViewHolder holder, RealScene.BannerDTO data, int position, int size) {
        ImageLoader.loadImage(App.getAppContext(), holder.imageView, data.getImage());
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner, parent, false);
        // Forces the inflated page to fill the parent in both directions, whatever size
        // item_banner itself declares.
        inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(inflate);
    }
}
