/*
 * Two-argument lambda whose kind field selects one of five composables to draw. content holds the
 * payload for that kind, and useAltColor is one boolean that every branch reads. Kind 0 draws a
 * painter at size 18 with an AppTheme tint, kinds 1 and 2 show ProgressKt.ProgressToggle, kind 3
 * shows ScreenComponents.RegistrationItem, and any other kind renders content as text.
 */
package app.ui;

import app.icons.AppTheme;
import com.lordalor.app.data.Interaction;

public final class PageContentLambda implements V4.e_2 {
    public final int kind;
    public final boolean useAltColor;
    public final Object content;

    /**
     * The marker argument is not read; this constructor always yields kind 1 with the callback as
     * content.
     */
    public PageContentLambda(int marker, V4.c_2 callback, boolean uac) {
        this.kind = 1;
        this.useAltColor = uac;
        this.content = callback;
    }

    /**
     * The caller picks the kind, so content must match the type that kind's branch casts to, or
     * invoke throws ClassCastException.
     */
    public PageContentLambda(int k, Object c, boolean uac) {
        this.kind = k;
        this.useAltColor = uac;
        this.content = c;
    }

    /**
     * handlerTagF is not read; kind is fixed at 3.
     */
    public PageContentLambda(Interaction interactionModel, boolean toggle, int handlerTagF) {
        this.kind = 3;
        this.content = interactionModel;
        this.useAltColor = toggle;
    }

    /**
     * Kind 4 has no case of its own and falls to default, which casts content to String.
     */
    public PageContentLambda(String localMicState, boolean imTyping) {
        this.kind = 4;
        this.content = localMicState;
        this.useAltColor = imTyping;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (this.kind) {
            case 0:
                q0.g_2 painter = (q0.g_2)this.content;
                R.q_2 composer = (R.q_2)arg0;
                // With arg1 = 6, 6 & 3 = 2, so if composer.B() also returns true only P() runs and
                // nothing is drawn; otherwise the painter is emitted.
                if ((((Integer)arg1).intValue() & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    long tint;
                    if (this.useAltColor) {
                        tint = AppTheme.altColor();
                    } else {
                        tint = AppTheme.defaultColor();
                    }

                    O.m1_2.b(painter, null, androidx.compose.foundation.layout.c_2.o(d0.n_2.a, 18), tint, composer, 432, 0);
                    return H4.E_2.a;
                }

                return H4.E_2.a;
            case 1:
                final V4.c_2 p = (V4.c_2) this.content;
                R.q_2 c = (R.q_2) arg0;
                // Unlike case 0, this branch never reads arg1 and passes R.e_2.W(49) instead;
                // break leads to the shared return at the end.
                int result = R.e_2.W(49);
                ProgressKt.ProgressToggle(this.useAltColor, p, c, result);
                break;
            case 2:
                R.Y_2 star = (R.Y_2) this.content;
                R.q_2 comp = (R.q_2) arg0;
                int value= ((Integer)arg1).intValue();
                if((value&3) == 2 && comp.B()) {
                    comp.P();
                }
                else {
                    // The CallbackLambda over the state is built only when K() returns R.m_2.a,
                    // then stored with f0, so later calls reuse the same instance.
                    Object cs = comp.K();
                    Object comperEmpty = R.m_2.a;
                    if(cs == comperEmpty) {
                        cs = new CallbackLambda(star, 8);
                        comp.f0(cs);
                    }
                    V4.c_2 nn = (V4.c_2)cs;
                    ProgressKt.ProgressToggle(this.useAltColor, nn, comp, 48);
                }
                return H4.E_2.a;

            case 3:
                Interaction useInput = (Interaction) this.content;
                R.q_2 compose = (R.q_2) arg0;
                int thres = R.e_2.W(57);
                ScreenComponents.RegistrationItem(
                        useInput,
                        (boolean) this.useAltColor,
                        compose,
                        thres
                );
                break;

            default:
                String myText = (String) this.content;
                R.q_2 mycompose = (R.q_2) arg0;
                int modi = ((Integer) arg1).intValue();
                // useAltColor chooses a 20-unit title style with Q0.t_2.o or a 15-unit body style,
                // both colored with AppTheme.textColor().
                if ((3 & modi) != 2 || !mycompose.B()) {
                    O.e3_2.b(myText, null, 0L, 0L, null, 0L, null, 0L, 0,
                            false, 0, 0,
                            this.useAltColor
                                    ? AppTheme.titleStyle(D5.l_2.r(20), Q0.t_2.o, AppTheme.textColor(), 8)
                                    : AppTheme.bodyStyle(D5.l_2.r(15), null, AppTheme.textColor(), 0L, 10),
                            mycompose, 0, 0, 65534);
                } else {
                    mycompose.P();
                }
                return H4.E_2.a;
        }
        return H4.E_2.a;
    }


}
