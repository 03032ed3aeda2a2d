/*
 * Owns one Handler on the main looper that posts animation steps; release() cancels everything
 * still queued on it.
 */
package lib.view.anim.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Helper of an AnimationLayout: the main-thread handler its animations post their timed steps to;
 * release() drops every step still pending.
 */
public class AnimationHelper {

    public final Handler handler = new Handler(Looper.getMainLooper());

    public void release() {
        // A null token matches every callback and message on this handler, so nothing posted
        // before release still runs.
        handler.removeCallbacksAndMessages(null);
    }
}
