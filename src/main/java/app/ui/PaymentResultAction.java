/*
 * Two-argument callback with two roles chosen by mode. In mode 0 it is a composable body that
 * shows MembershipScreensKt.PlanList with a MultiLambda built over the activity. Any other mode
 * takes a Boolean outcome and an optional message and shows them as a short Toast.
 */
package app.ui;

import android.app.Activity;
import android.widget.Toast;

public final class PaymentResultAction implements V4.Function2 {
    public final int mode;
    public final Activity activity;

    public PaymentResultAction(Activity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override // V4.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        switch (i) {
            case 0:
                R.q_2 composer = (R.q_2) obj;
                // When the low two bits of the integer argument equal 2 and composer.B() is true,
                // only composer.P() is called.
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    // composer.V with this key and composer.p(false) bracket the branch, and both
                    // run on every pass that is not skipped.
                    composer.V(-2032356233);
                    Activity activity = this.activity;
                    boolean changed = composer.h(activity);
                    Object rememberedValue = composer.K();
                    // A new MultiLambda is built only when composer.h reports a different activity
                    // or composer.K() returns R.m_2.a. Otherwise the cached one is reused.
                    if (changed || rememberedValue == R.m_2.a) {
                        rememberedValue = new MultiLambda(2, activity);
                        composer.f0(rememberedValue);
                    }
                    MembershipScreensKt.PlanList((V4.c_2) rememberedValue, composer, 0);
                    composer.p(false);
                }
                return H4.Unit.INSTANCE;
            default:
                // In this branch the first argument must be a Boolean and the second a String or
                // null, or the casts throw ClassCastException.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                String str = (String) obj2;
                // True shows one fixed text. False shows the given message, or another fixed text
                // when the message is null. Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this.activity, booleanValue ? "\u652f\u4ed8\u6210\u529f\uff0c\u4f1a\u5458\u5df2\u5f00\u901a" : str != null ? str : "\u652f\u4ed8\u672a\u5b8c\u6210", 0).show();
                return H4.Unit.INSTANCE;
        }
    }
}
