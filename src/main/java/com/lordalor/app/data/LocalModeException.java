/*
 * Exception with one shared LOCAL_MODE instance, whose message says no backend is configured.
 */
package com.lordalor.app.data;

public final class LocalModeException extends N1.d_2 {
    public static final LocalModeException LOCAL_MODE = new LocalModeException("后端未配置，当前为本地模式");

    public LocalModeException(String str) {
        super(str);
    }
}
