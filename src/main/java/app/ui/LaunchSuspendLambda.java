/*
 * Runs AppScreensKt.launchBiometricAuth from a coroutine body with seven captured values: a
 * context, the activity, an intent, a launcher, two states and a callback. create copies them into
 * a new instance bound to the given continuation, and invoke builds that instance and runs its
 * body once.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;

import com.lordalor.app.MainActivity;

public final class LaunchSuspendLambda extends O4.i_2 implements V4.e_2 {
    public final Context $clip;
    public final MainActivity $factory;
    public final Intent $flow;
    public final d.i_2 $poster;
    public final R.Y_2 $composer;
    public final R.Y_2 $snackbarState;
    public final V4.a_2 $switcher;

    public LaunchSuspendLambda(Context context, MainActivity mainActivity, Intent intent, d.i_2 launcher, R.Y_2 mutableState, R.Y_2 mutableState2, V4.a_2 callback, M4.c_2 continuation) {
        super(2, continuation);
        this.$clip = context;
        this.$factory = mainActivity;
        this.$flow = intent;
        this.$poster = launcher;
        this.$composer = mutableState;
        this.$snackbarState = mutableState2;
        this.$switcher = callback;
    }

    @Override
    public final M4.c_2 create(Object value, M4.c_2 continuation) {
        return new LaunchSuspendLambda(this.$clip, this.$factory, this.$flow, this.$poster, this.$composer, this.$snackbarState, this.$switcher, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        LaunchSuspendLambda launchSuspendLambda = (LaunchSuspendLambda) create((g5.x_2) scope, (M4.c_2) continuation);
        kotlin.Unit unit = H4.E_2.a;
        // The body's return value is dropped and Unit is returned; the body makes one call and
        // does not suspend.
        launchSuspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        H4.a_2.e(result);
        // Every field is passed in the order the constructor received it: $switcher holds the
        // callback, and $composer and $snackbarState hold the two states.
        AppScreensKt.launchBiometricAuth(this.$clip, this.$factory, this.$flow, this.$poster, this.$composer, this.$snackbarState, this.$switcher);
        return H4.E_2.a;
    }
}
