/*
 * Extends IOException so it can be thrown where only IOException is declared.
 */
package com.gx.aiclassify.util.net;

import java.io.IOException;

/**
 * A failed answer of the backend (code and message), thrown from the HTTP interceptors.
 */
public class ApiException extends IOException {

    public ApiException(int code, String msg) {
        super(msg);
    }
}
