/*
 * Tracks activities in one process-wide stack, so code without an Activity reference can finish
 * the newest one or all of them. Activities enter only through push, and the first push creates
 * the stack.
 */
package app.util;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity堆栈管理
 * 思路是使用stack存放你启动的Activity，这个只适用于单进程的App，而且要自己存放每个启动的Activity
 */

public class ActivityStackManager {

    public static volatile ActivityStackManager instance = null;
    /**
     * Created by the first push; finishAll assumes push has run, and the top activity is null
     * while the stack is missing or empty.
     */
    public static Stack<Activity> activityStack;

    /**
     * Double-checked locking on the volatile field creates a single manager; the stack itself is
     * static, so it is shared however it is reached.
     */
    public static ActivityStackManager getInstance() {
        if (instance == null) {
            synchronized (ActivityStackManager.class) {
                if (instance == null) {
                    instance = new ActivityStackManager();
                }
            }
        }
        return instance;
    }

    public void push(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    public void finishTopActivity() {
        finishActivity(getTopActivity());
    }

    /**
     * The activity leaves the stack before it is finished; null, as returned for an empty stack,
     * is ignored.
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public void finishAll() {
        // Indices stay valid because nothing is removed inside the loop; activities already
        // finishing are skipped, and the stack is emptied afterwards.
        for (int i = 0, size = activityStack.size(); i < size; i++) {
            if (activityStack.get(i) != null) {
                Activity activity = activityStack.get(i);
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
        activityStack.clear();
    }

    public Activity getTopActivity() {
        return activityStack == null || activityStack.isEmpty() ? null : activityStack.lastElement();
    }
}
