/*
 * Composable body that draws a swipe-action row with a single action, built with a fixed label and
 * the delete icon. That action runs a SetValueAction tied to the time capsule and the expanded
 * state, and the row content is a ProductActionLambda over the same item and deleteRequested. The
 * two modes differ only in the numbers given to SetValueAction (0 or 3) and ProductActionLambda (0
 * or 1) and in the lambda key. In both modes the action is cached in the composer and rebuilt only
 * when the item changes.
 */
package app.ui;

public final class DeleteButtonAction implements V4.Function2 {
    public final R.Y_2 deleteRequested;
    public final int mode;
    public final com.lordalor.app.data.TimeCapsule item;
    public final R.Y_2 expanded;

    public DeleteButtonAction(com.lordalor.app.data.TimeCapsule timeCapsule, R.Y_2 expanded, R.Y_2 deleteRequested, int i) {
        this.mode = i;
        this.item = timeCapsule;
        this.expanded = expanded;
        this.deleteRequested = deleteRequested;
    }

    @Override // V4.Function2
    public final Object invoke(Object obj, Object obj2) {
        R.q_2 composer = (R.q_2) obj;
        switch (this.mode) {
            case 0:
                // When the low two bits of the integer argument equal 2 and composer.B() is true,
                // composer.P() is called instead, and nothing is drawn or cached.
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    q0.g_2 iconToken = app.icons.DesignTokens.getDeleteIcon();
                    com.lordalor.app.data.TimeCapsule timeCapsule = this.item;
                    // The action is rebuilt when composer.h reports a different item or
                    // composer.K() returns R.m_2.a. Otherwise the instance from an earlier pass is
                    // reused, so its identity stays stable.
                    boolean changed = composer.h(timeCapsule);
                    Object rememberedValue = composer.K();
                    if (changed || rememberedValue == R.m_2.a) {
                        SetValueAction setValueAction = new SetValueAction(timeCapsule, this.expanded, 0);
                        composer.f0(setValueAction);
                        rememberedValue = setValueAction;
                    }
                    // The row list holds exactly one RowAction, built from 4, the cached action,
                    // the fixed label and the delete icon. The trailing 384 and 2 are passed
                    // through unchanged.
                    app.icons.PaperComponentsKt.SwipeActionRow(X4.a_2.N(new app.icons.RowAction(4, (V4.a_2) rememberedValue, "\u5220\u9664", iconToken)), null, Z.f_2.b(-1198949953, new ProductActionLambda(timeCapsule, this.deleteRequested, 0), composer), composer, 384, 2);
                }
                return H4.Unit.INSTANCE;
            // Any mode other than 0 takes this branch, which builds SetValueAction with 3 and
            // ProductActionLambda with 1.
            default:
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    q0.g_2 iconToken2 = app.icons.DesignTokens.getDeleteIcon();
                    com.lordalor.app.data.TimeCapsule timeCapsule2 = this.item;
                    boolean changed2 = composer.h(timeCapsule2);
                    Object rememberedValue2 = composer.K();
                    if (changed2 || rememberedValue2 == R.m_2.a) {
                        SetValueAction setValueAction2 = new SetValueAction(timeCapsule2, this.expanded, 3);
                        composer.f0(setValueAction2);
                        rememberedValue2 = setValueAction2;
                    }
                    app.icons.PaperComponentsKt.SwipeActionRow(X4.a_2.N(new app.icons.RowAction(4, (V4.a_2) rememberedValue2, "\u5220\u9664", iconToken2)), null, Z.f_2.b(1880388598, new ProductActionLambda(timeCapsule2, this.deleteRequested, 1), composer), composer, 384, 2);
                }
                return H4.Unit.INSTANCE;
        }
    }
}
