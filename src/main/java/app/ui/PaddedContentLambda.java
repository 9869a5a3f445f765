package app.ui;

import java.util.List;

/**
 * Composable content lambda; {@code mode} selects the composable it renders.
 */
public final class PaddedContentLambda implements V4.e_2 {
    /** Variant tag — 0: info label, 1: capsule countdown, 2: padded list. */
    public final int mode;
    /** Captured long argument passed to the composable. */
    public final long time;
    /** Second captured value — a String in mode 0, a callback in mode 1, a List in mode 2. */
    public final Object content;

    /**
     * arg is never read. mode is stored as given, so any value other than 0 or 1 takes the list
     * branch, and content must then be a List.
     */
    public PaddedContentLambda(long time, Object content, int arg, int mode) {
        this.mode = mode;
        this.time = time;
        this.content = content;
    }

    /**
     * This constructor always builds the list variant (mode 2).
     */
    public PaddedContentLambda(List content, long time) {
        this.mode = 2;
        this.content = content;
        this.time = time;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        // Each branch casts content to a different type. If mode does not match the captured
        // value, the first render throws ClassCastException.
        switch (mode) {
            case 0: {
                String text = (String) content;
                R.q_2 composer = (R.q_2) p0;
                int changed = R.e_2.W(49);
                InfoLabelsKt.InfoLabel(time, text, composer, changed);
                break;
            }
            case 1: {
                V4.a_2 action = (V4.a_2) content;
                R.q_2 composer = (R.q_2) p0;
                int changed = R.e_2.W(1);
                TimeCapsuleScreens.UnsealingView(time, (kotlin.jvm.functions.Function0) action, composer, changed);
                break;
            }
            default: {
                List items = (List) content;
                R.q_2 composer = (R.q_2) p0;
                // Skip recomposition when nothing changed.
                if ((((Integer) p1).intValue() & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    // Only the top edge gets a non-zero padding of 16. The other three edges are
                    // passed as 0.
                    float top = 16;
                    d0.q_2 modifier = androidx.compose.foundation.layout.a_2.n(d0.n_2.a, 0.0F, top, 0.0F, 0.0F, 13);
                    WhisperHubComponents.WhisperList(384, time, composer, modifier, items);
                }
                return H4.E_2.a;
            }
        }
        return H4.E_2.a;
    }
}
