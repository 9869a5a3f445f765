/*
 * Sends user feedback as a POST to the "feedback" endpoint with a JSON body that also carries a
 * device description.
 */
package com.lordalor.app.data;

import android.os.Build;

import java.io.Serializable;

public abstract class FeedbackSubmitter {
    public static final String deviceInfo;

    static {
        // Built once when the class loads, in the form "<manufacturer> <model> · Android
        // <release>".
        deviceInfo = Build.MANUFACTURER + " " + Build.MODEL + " · Android " + Build.VERSION.RELEASE;
    }

    public static Object submitFeedback(FeedbackType feedbackType, String str, String str2, E4.O2_2 continuation) {
        String type = feedbackType.value;
        String text = d5.k_2.e1(str).toString();
        String trimmedExtra = d5.k_2.e1(str2).toString();
        // A blank second field is sent as null.
        String extra = trimmedExtra.length() == 0 ? null : trimmedExtra;
        Serializable result = ApiClient.request("feedback", "POST",
                ApiClient.json.encodeToJsonElement(FeedbackBody.Companion.serializer(),
                        new FeedbackBody(type, text, extra, deviceInfo)), null, 0L, null,
                false, continuation, 120);
        // The suspension marker is passed through so the caller suspends; otherwise the request
        // result is dropped and H4.E_2.a is returned.
        return result == N4.a_2.COROUTINE_SUSPENDED ? result : H4.E_2.a;
    }
}
