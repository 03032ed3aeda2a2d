package app.util;

import android.os.Looper;
import android.widget.Toast;

import com.gx.aiclassify.App;

/**
 * Toast工具类
 * Toast类中涉及UI操作的尽量要保证在主线程中进行，
 * 否则一定要在非主线程中显示Toast的时候加上：Looper.prepare()和Looper.loop()的语句。
 */
public class ToastUtils {
    /**
     * One toast is shared, so a new message replaces the text of the toast already created instead
     * of stacking new ones.
     */
    public static Toast toast = null;

    public static void showToast(String msg) {
        try {
            if (toast != null) {
                toast.setText(msg);
            } else {
                toast = Toast.makeText(App.getAppContext(), msg, Toast.LENGTH_LONG);
            }
            toast.show();
        } catch (Exception e) {
            // Fallback when showing fails, such as on a thread without a looper; Looper.loop()
            // does not return while the looper runs.
            Looper.prepare();
            Toast.makeText(App.getAppContext(), msg, Toast.LENGTH_SHORT).show();
            Looper.loop();
        }
    }

    public static void showToastSafe(String msg) {
        try {
            if (toast != null) {
                toast.setText(msg);
            } else {
                toast = Toast.makeText(App.getAppContext(), msg, Toast.LENGTH_LONG);
            }
            toast.show();
        } catch (Exception e) {
            Looper.prepare();
            Toast.makeText(App.getAppContext(), msg, Toast.LENGTH_SHORT).show();
            Looper.loop();
        }
    }

}
