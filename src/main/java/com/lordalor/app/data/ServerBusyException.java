/*
 * Exception with a fixed server-error message; SERVER_ERROR and INSTANCE name one shared object.
 */
package com.lordalor.app.data;

public final class ServerBusyException extends N1.d_2 {
    public static final ServerBusyException SERVER_ERROR = new ServerBusyException("服务返回异常，请稍后再试");
    public static final ServerBusyException INSTANCE = SERVER_ERROR;

    public ServerBusyException(String str) {
        super(str);
    }
}
