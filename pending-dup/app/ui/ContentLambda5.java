/*
 * Holds every argument of one ChatComposables.ReplyContent call so the call can be replayed later
 * as a two-argument function. The constructor stores twenty-six values in fields of the same
 * order, and invoke passes them back unchanged together with the composer it receives and a fixed
 * number run through R.e_2.W. All fields are final, so each replay uses the same callbacks, byte
 * array reference and recorder.
 */
package app.ui;

import com.lordalor.app.data.Interaction;

public final class ContentLambda5 implements V4.e_2 {
    public final String title;
    public final V4.c_2 target;
    public final boolean hasFlag;
    public final V4.c_2 first;
    public final boolean enabled;
    public final Interaction settings;
    public final int count;
    public final byte[] data;
    public final VoiceRecorder config;
    public final boolean secondFlag;
    public final V4.c_2 second;
    public final V4.c_2 third;
    public final V4.c_2 $onPickImage;
    public final String url;
    public final V4.a_2 onStart;
    public final V4.a_2 onPause;
    public final V4.a_2 onResume;
    public final V4.a_2 onStop;
    public final V4.a_2 onDestroy;
    public final boolean active;
    public final V4.a_2 callbackA;
    public final V4.a_2 callbackB;
    public final V4.a_2 $onNeedsAudioPermission;
    public final V4.a_2 $onRecordingChange;
    public final V4.e_2 handler;
    public final V4.c_2 $onSend;

    public ContentLambda5(String title, V4.c_2 target, boolean hasFlag, V4.c_2 first, boolean enabled, Interaction settings, int count, byte[] data,
            VoiceRecorder config, boolean secondFlag, V4.c_2 second, V4.c_2 third, V4.c_2 onPickImage, String url, V4.a_2 onStart, V4.a_2 onPause, V4.a_2 onResume, V4.a_2 onStop, V4.a_2 onDestroy,
            boolean active, V4.a_2 callbackA, V4.a_2 callbackB, V4.a_2 onNeedsAudioPermission, V4.a_2 onRecordingChange, V4.e_2 handler, V4.c_2 onSend, int flags) {
        this.title = title;
        this.target = target;
        this.hasFlag = hasFlag;
        this.first = first;
        this.enabled = enabled;
        this.settings = settings;
        this.count = count;
        this.data = data;
        this.config = config;
        this.secondFlag = secondFlag;
        this.second = second;
        this.third = third;
        this.$onPickImage = onPickImage;
        this.url = url;
        this.onStart = onStart;
        this.onPause = onPause;
        this.onResume = onResume;
        this.onStop = onStop;
        this.onDestroy = onDestroy;
        this.active = active;
        this.callbackA = callbackA;
        this.callbackB = callbackB;
        this.$onNeedsAudioPermission = onNeedsAudioPermission;
        this.$onRecordingChange = onRecordingChange;
        this.handler = handler;
        this.$onSend = onSend;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int a;
        R.q_2 composer = (R.q_2) obj;
        ((Integer) obj2).getClass();
        // The number given to R.e_2.W is a constant, not derived from any field, so every replay
        // hands ReplyContent the same final int.
        a = R.e_2.W(134482945);
        // Argument order matches the constructor's parameter order exactly; swapping two
        // same-typed values such as first, second and third on either side would compile and
        // silently pass the wrong callback.
        ChatComposables.ReplyContent(this.title, this.target, this.hasFlag, this.first, this.enabled, this.settings, this.count, this.data, this.config, this.secondFlag, this.second, this.third, this.$onPickImage, this.url, this.onStart, this.onPause, this.onResume, this.onStop, this.onDestroy, this.active, this.callbackA, this.callbackB, this.$onNeedsAudioPermission, this.$onRecordingChange, this.handler, this.$onSend, composer, a);
        return H4.E_2.a;
    }
}
