/*
 * Composable lambda that renders PaperComponentsKt.GroupedCard with the captured items, modifier
 * and lambda each time it is invoked with a composer.
 */
package app.icons;

import java.util.List;

public final class GroupedContentLambda implements V4.e_2 {
    public final List items;
    public final d0.q_2 modifier;
    public final Z.a_2 palette;
    public final int flags;
    public final int changedBits;

    public GroupedContentLambda(List list, d0.q_2 modifier, Z.a_2 composableLambdaRef, int flags, int changedBits) {

        items = list;
        this.modifier = modifier;
        palette = composableLambdaRef;
        this.flags = flags;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {

        // The changed argument is unboxed but not passed on. The value forwarded is R.e_2.W of
        // flags with its lowest bit set, so flags 6 becomes W(7).
        int i = ((Integer) changed).intValue();
        i = R.e_2.W(flags | 1);
        PaperComponentsKt.GroupedCard(items, modifier, palette, (R.q_2) composer, i, changedBits);
        return H4.E_2.a;
    }
}
