/*
 * Returns a new random UUID string, so each call gives a different id.
 */
package app.util;

import java.util.UUID;

/**
 * Makes the id sent with each request.
 */
public class RequestIdUtils {

    public static String newRequestId() {
        return UUID.randomUUID().toString();
    }
}
