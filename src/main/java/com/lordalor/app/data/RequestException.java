/*
 * Exception carrying only a caller-supplied message, passed unchanged to its superclass.
 */
package com.lordalor.app.data;

public final class RequestException extends N1.d_2 {
    public RequestException(String message) {
        super(message);
    }
}
