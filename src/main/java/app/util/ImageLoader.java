package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gx.aiclassify.R;

/**
 * @description: 加载图片用
 */
public class ImageLoader {
    /**
     * The view is touched only inside onResourceReady, so the background changes when the drawable arrives, not
     * when this method returns.
     */
    public static void loadBackground(Context context, String url, View view) {
        Glide.with(context)
                .load(url)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                        view.setBackground(drawable); // 加载成功后设置背景
                    }
                });
    }

    public static void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).dontAnimate().into(imageView);
    }

    /**
     * Both circle loaders build the same chain and differ only in the URL and in the number given
     * to placeholder, fallback and error.
     */
    public static void loadDefaultCircleImage(Context context, CircleImageView imageView) {
        Glide.with(context)
                .load("")
                .dontAnimate()
                .placeholder(R.mipmap.ic_user)
                .fallback(R.mipmap.ic_user)
                .error(R.mipmap.ic_user)
                .into(imageView);
    }

    public static void loadCircleImage(Context context, CircleImageView imageView, String url) {
        Glide.with(context)
                .load(url)
                .dontAnimate()
                .placeholder(R.mipmap.ic_head)
                .fallback(R.mipmap.ic_head)
                .error(R.mipmap.ic_head)
                .into(imageView);
    }

}
