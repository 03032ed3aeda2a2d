package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import f.e.a.c_2;
import f.e.a.o.i.f_2;
import f.e.a.o.j.b_2;

/**
 * @description: 加载图片用
 */
public class ImageLoader {
    /**
     * The view is touched only inside b, so the background changes when the drawable arrives, not
     * when this method returns.
     */
    public static void loadBackground(Context context, String url, View view) {
        c_2.t(context)
                .q(url)
                .q0(new f_2<Drawable>() {
                    @Override
                    public void b(Drawable drawable, b_2<? super Drawable> transition) {
                        view.setBackground(drawable); // 加载成功后设置背景
                    }
                });
    }

    public static void loadImage(Context context, ImageView imageView, String url) {
        c_2.t(context).q(url).h().t0(imageView);
    }

    /**
     * Both circle loaders build the same chain and differ only in the URL and in the number given
     * to U, k and j.
     */
    public static void loadDefaultCircleImage(Context context, CircleImageView imageView) {
        c_2.t(context)
                .q("")
                .h()
                .U(2131558448)
                .k(2131558448)
                .j(2131558448)
                .t0(imageView);
    }

    public static void loadCircleImage(Context context, CircleImageView imageView, String url) {
        c_2.t(context)
                .q(url)
                .h()
                .U(2131558432)
                .k(2131558432)
                .j(2131558432)
                .t0(imageView);
    }

}
