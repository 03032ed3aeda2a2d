/*
 * Turns a distance in meters into a short label in kilometers or meters.
 */
package app.util;

import java.text.DecimalFormat;

public class DistanceFormatter {

    /**
     * Examples: 12345 gives 12公里, 1500 gives 1.5公里, exactly 1000 gives 1000米, 237 rounds down to
     * 200米, 57 gives 50米, and 5 becomes 10米.
     */
    public static String formatDistance(int distance) {
        String value = "";
        if (distance > 10000) {
            value += distance / 1000 + "公里";
        } else if (distance > 1000) {
            float kilo = distance / 1000f;
            DecimalFormat decimalFormat = new DecimalFormat("##0.0");
            value += decimalFormat.format(kilo) + "公里";
        } else if (distance > 100) {
            value += (distance / 50 * 50) + "米";
        } else {
            int meters = (distance / 10 * 10);
            if (meters == 0) {
                meters = 10;
            }
            value += meters + "米";
        }
        return value;
    }
}
