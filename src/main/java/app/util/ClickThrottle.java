/*
 * Static one-second click throttle shared by all callers.
 */
package app.util;

/**
 * 快速点击优化：两次点击间隔不足1秒时不允许点击
 */

public class ClickThrottle {
    public static long lastClickTime;

    public static boolean allowClick() {
        long now = System.currentTimeMillis();
        boolean enabled = now - lastClickTime >= 1000;
        // Rejected clicks also reset the clock, so steady taps 0.6 s apart pass only once.
        lastClickTime = now;
        return enabled;
    }
}
