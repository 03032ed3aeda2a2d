package app.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.gx.aiclassify.App;

/**
 * @description: 获取本地的一个Bitmap
 */
public class BitmapUtils {
    /**
     * Throws ClassCastException if resource 2131558434 is not a BitmapDrawable, for example a
     * vector drawable.
     */
    public static Bitmap getResourceBitmap() {
        BitmapDrawable bitmapDrawable = (BitmapDrawable) App.getAppContext().getResources().getDrawable(2131558434);
        return bitmapDrawable.getBitmap();
    }
}
