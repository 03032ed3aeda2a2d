/*
 * Forwards orientation-sensor angles to one listener that can be swapped, through a single
 * process-wide instance. getInstance creates that instance once, from the application context.
 * start sets the listener and enables the sensor, and stop disables the sensor. setListener
 * changes the receiver without touching the sensor.
 */
package app.util;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Watches the device's rotation through the orientation sensor and hands each angle (0..359,
 * -1 when lying flat) to one listener, between start() and stop().
 */
public class OrientationHelper {

    /** Passed to Jzvd.autoFullscreen: a positive value turns the player to landscape. */
    public static final float LANDSCAPE_ANGLE = 90f;

    public interface OrientationListener {
        void onOrientationChanged(int orientation);
    }

    private static OrientationHelper instance;

    private final OrientationEventListener sensorListener;
    private OrientationListener listener;

    private OrientationHelper(Context context) {
        sensorListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Angles that arrive while no listener is set are dropped.
                if (listener != null) {
                    listener.onOrientationChanged(orientation);
                }
            }
        };
    }

    public static synchronized OrientationHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is kept rather than the caller's, so the long-lived instance
            // does not hold on to an activity.
            instance = new OrientationHelper(context.getApplicationContext());
        }
        return instance;
    }

    public void setListener(OrientationListener listener) {
        this.listener = listener;
    }

    /** Sets the listener and starts watching the sensor. */
    public void start(OrientationListener listener) {
        this.listener = listener;
        sensorListener.enable();
    }

    public void stop() {
        // Only the sensor is turned off; the listener reference stays until it is replaced.
        sensorListener.disable();
    }
}
