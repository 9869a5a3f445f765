/*
 * One composable-callback class for two call sites. The constructor used fixes the variant id. The
 * Interaction constructor sets 0 and renders ChatComposables.ReplyPanel. The list constructor sets
 * 1 and renders PaperComponentsKt.StringColumn.
 */
package app.ui;

import app.icons.PaperComponentsKt;
import java.util.List;

public final class ComposeActionLambda implements V4.Function2 {
    /**
     * The two Object fields change meaning by variant. $data$inlined holds the Interaction or the
     * List. $playerMsgId$inlined holds the Function0 callback or the modifier. The casts in invoke
     * depend on this.
     */
    public final Object $data$inlined;
    public final Object $playerMsgId$inlined;
    public final int $r8$classId;
    public final long $viewModel$inlined;
    public final int $$changed;

    public ComposeActionLambda(com.lordalor.app.data.Interaction interaction, long viewModel, V4.Function0 callback, int i) {
        this.$r8$classId = 0;
        this.$data$inlined = interaction;
        this.$viewModel$inlined = viewModel;
        this.$playerMsgId$inlined = callback;
        this.$$changed = i;
    }

    /**
     * Here the int comes first, while in the other constructor it comes last. Both end up in
     * $$changed.
     */
    public ComposeActionLambda(int i, long viewModel, d0.q_2 modifier, List list) {
        this.$r8$classId = 1;
        this.$data$inlined = list;
        this.$playerMsgId$inlined = modifier;
        this.$viewModel$inlined = viewModel;
        this.$$changed = i;
    }

    @Override // V4.Function2
    public final Object invoke(Object obj, Object obj2) {
        R.Composer composer = (R.Composer) obj;
        switch (this.$r8$classId) {
            case 0:
                com.lordalor.app.data.Interaction interaction = (com.lordalor.app.data.Interaction) this.$data$inlined;
                ((Integer) obj2).intValue();
                // $$changed | 1 forces the lowest bit on before R.e_2.W is applied. For example, 6
                // becomes 7, and 7 stays 7.
                ChatComposables.ReplyPanel(interaction, this.$viewModel$inlined, (V4.Function0) this.$playerMsgId$inlined, composer, R.e_2.W(this.$$changed | 1));
                return H4.Unit.INSTANCE;
            default:
                List list = (List) this.$data$inlined;
                ((Integer) obj2).intValue();
                // The argument order differs from ReplyPanel: flags, the long, composer, modifier,
                // then list.
                PaperComponentsKt.StringColumn(R.e_2.W(this.$$changed | 1), this.$viewModel$inlined, composer, (d0.q_2) this.$playerMsgId$inlined, list);
                return H4.Unit.INSTANCE;
        }
    }
}
