package app.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.gx.aiclassify.App;
import com.gx.aiclassify.R;

/**
 * @description: 获取本地的一个Bitmap
 */
public class BitmapUtils {
    /**
     * Throws ClassCastException if mipmap ic_launcher is not a BitmapDrawable, for example a
     * vector drawable.
     */
    public static Bitmap getResourceBitmap() {
        BitmapDrawable bitmapDrawable = (BitmapDrawable) App.getAppContext().getResources().getDrawable(R.mipmap.ic_launcher);
        return bitmapDrawable.getBitmap();
    }
}
