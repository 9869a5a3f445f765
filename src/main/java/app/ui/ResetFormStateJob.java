/*
 * A suspend block that sets two captured states to false and one to the empty string, then calls
 * AuthSessionManager.instance.clearCaptchaState(). invoke builds a fresh copy through create and
 * runs it once.
 */
package app.ui;

public final class ResetFormStateJob extends O4.i_2 implements V4.e_2 {
    public final R.Y_2 $tipMessage;
    public final R.Y_2 $inputText;
    public final R.Y_2 $isLoading;

    public ResetFormStateJob(R.Y_2 mutableState, R.Y_2 mutableState2, R.Y_2 mutableState3, M4.c_2 continuation) {
        super(2, continuation);
        this.$tipMessage = mutableState;
        this.$inputText = mutableState2;
        this.$isLoading = mutableState3;
    }

    @Override
    public final M4.c_2 create(Object obj, M4.c_2 continuation) {
        return new ResetFormStateJob(this.$tipMessage, this.$inputText, this.$isLoading, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ResetFormStateJob resetFormStateJob = (ResetFormStateJob) create((g5.x_2) obj, (M4.c_2) obj2);
        kotlin.Unit unit = H4.E_2.a;
        resetFormStateJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        H4.a_2.e(result);
        // The same Boolean.FALSE goes into $tipMessage and $isLoading, so $tipMessage holds a
        // boolean whatever its name suggests.
        Boolean val = Boolean.FALSE;
        this.$tipMessage.setValue(val);
        // $inputText is emptied to "" rather than set to null.
        this.$inputText.setValue("");
        this.$isLoading.setValue(val);
        com.lordalor.app.data.AuthSessionManager.instance.clearCaptchaState();
        return H4.E_2.a;
    }
}
