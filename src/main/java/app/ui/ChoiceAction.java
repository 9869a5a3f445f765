/*
 * Forwards a release to ChatComposables.onReleaseRecording with the recorder, both callbacks, the
 * confirm state and the submit function, all passed through unchanged. A switcher of 0 passes
 * false as the final argument, and every other value passes true.
 */
package app.ui;

public final class ChoiceAction implements V4.a_2 {
    public final VoiceRecorder $owner;
    public final V4.c_2 $onDismiss;
    public final V4.c_2 $onSend;
    public final R.Y_2 $showConfirmSend;
    public final V4.e_2 $submit;
    public final int $switcher;

    public ChoiceAction(VoiceRecorder voiceRecorder, V4.c_2 function1, R.Y_2 mutableState, V4.c_2 function12, V4.e_2 function2, int switcher) {
        this.$switcher = switcher;
        this.$owner = voiceRecorder;
        this.$onDismiss = function1;
        this.$showConfirmSend = mutableState;
        this.$onSend = function12;
        this.$submit = function2;
    }

    @Override
    public final Object a() {
        // Case 1 and the default make identical calls, so only zero versus nonzero switcher
        // changes the outcome.
        switch (this.$switcher) {
            case 0:
                ChatComposables.onReleaseRecording(this.$owner, this.$onDismiss, this.$showConfirmSend, this.$onSend, this.$submit, false);
                break;
            case 1:
                ChatComposables.onReleaseRecording(this.$owner, this.$onDismiss, this.$showConfirmSend, this.$onSend, this.$submit, true);
                break;
            default:
                ChatComposables.onReleaseRecording(this.$owner, this.$onDismiss, this.$showConfirmSend, this.$onSend, this.$submit, true);
                break;
        }
        return H4.E_2.a;
    }
}
