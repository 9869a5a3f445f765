/*
 * Singleton whose b method clears AuthSessionManager's local state and sets a re-login error
 * message.
 */
package com.lordalor.app.data;

// Signs the user out locally when the login has expired.
public final class LoginExpiredHandler implements j5.e_2 {
    public static final LoginExpiredHandler INSTANCE = new LoginExpiredHandler();

    @Override
    public final Object b(Object obj, M4.c_2 continuation) {
        kotlin.Unit unit = (kotlin.Unit) obj;
        AuthSessionManager manager = AuthSessionManager.instance;
        // With no user id, state and error message are left untouched, and the return value is the
        // same either way.
        if (AuthSessionManager.getUid() != null) {
            AuthSessionManager.clearLocalState();
            AuthSessionManager.setErrorMessage("登录已过期，请重新登录");
        }
        return H4.E_2.a;
    }
}
