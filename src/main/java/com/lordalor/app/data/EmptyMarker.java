/*
 * Shared subclass of BaseMarker, reached through INSTANCE. It has no state of its own.
 */
package com.lordalor.app.data;

public final class EmptyMarker extends com.lordalor.app.data.BaseMarker {
    public static final EmptyMarker INSTANCE = new EmptyMarker();
}
