/*
 * A Runnable whose run method returns at once and does nothing.
 */
package app.util;

public class EmptyTask implements Runnable {
    @Override
    public void run() {

    }
}
