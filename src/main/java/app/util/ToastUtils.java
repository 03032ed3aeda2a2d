/*
 * Shows messages through one shared Toast. The first call creates it with the application context
 * and LENGTH_LONG; later calls replace its text and show it again, so a new message replaces the
 * one on screen instead of queuing behind it. If showing throws, a separate short toast is posted
 * to the main looper. showToast and showToastSafe run the same steps.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.gx.aiclassify.App;

/**
 * Toast工具类
 * Toast类中涉及UI操作的尽量要保证在主线程中进行，
 * 否则交给主线程显示。
 */
public class ToastUtils {
    /**
     * Shared by both methods; it is created lazily and never reset to null.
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
            // Showing fails on a thread without a looper (the socket's threads): show it on the main thread.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(App.getAppContext(), msg, Toast.LENGTH_SHORT).show());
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
            // The posted toast is not stored, so the next call still reuses the shared one.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(App.getAppContext(), msg, Toast.LENGTH_SHORT).show());
        }
    }

}
