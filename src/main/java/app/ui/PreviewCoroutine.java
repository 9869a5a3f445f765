/*
 * Coroutine body that calls AccountScreenKt.renderShareCard with a context, a CardKind, a
 * CardPeriod and the CardFormat held in $watermark, returning whatever that call returns. create
 * copies the captured values into a new instance for the given continuation and invoke runs it.
 */
package app.ui;

import android.content.Context;

public final class PreviewCoroutine extends O4.i_2 implements V4.e_2 {
    public final Context $this_renderShareCard;
    public final CardKind $scope;
    public final CardPeriod $style;
    public final R.Y_2 $watermark;

    public PreviewCoroutine(Context context, CardKind scope, CardPeriod style, R.Y_2 watermark, M4.c_2 continuation) {
        super(2, continuation);
        this.$this_renderShareCard = context;
        this.$scope = scope;
        this.$style = style;
        this.$watermark = watermark;
    }

    @Override
    public final M4.c_2 create(Object obj, M4.c_2 continuation) {
        CardPeriod style = this.$style;
        R.Y_2 mutableState = this.$watermark;
        return new PreviewCoroutine(this.$this_renderShareCard, this.$scope, style, mutableState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PreviewCoroutine) create((g5.x_2) obj, (M4.c_2) obj2)).invokeSuspend(H4.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        H4.a_2.e(obj);
        // The format is read when the body runs, not when the coroutine is built, so a change to
        // $watermark between launch and start is picked up.
        CardFormat format = (CardFormat) this.$watermark.getValue();
        CardPeriod style = this.$style;
        return AccountScreenKt.renderShareCard(this.$this_renderShareCard, this.$scope, format, style);
    }
}
