/*
 * Composable body for one time capsule card. Its tap callback is a remembered SetValueAction over
 * the selected-state holder. Variant 0 builds that action as variant 1, and any other id builds it
 * as variant 2. Otherwise both paths are the same. The action is rebuilt only when the capsule
 * changes or the slot holds R.m_2.a, so an unchanged capsule keeps the same callback across
 * recompositions.
 */
package app.ui;

public final class ProductActionLambda implements V4.Function2 {
    public final int $r8$classId;
    public final com.lordalor.app.data.TimeCapsule $product;
    public final R.Y_2 $selected$delegate;

    public ProductActionLambda(com.lordalor.app.data.TimeCapsule timeCapsule, R.Y_2 mutableState, int i) {
        this.$r8$classId = i;
        this.$product = timeCapsule;
        this.$selected$delegate = mutableState;
    }

    @Override // V4.Function2
    public final Object invoke(Object obj, Object obj2) {
        R.Composer composer = (R.Composer) obj;
        switch (this.$r8$classId) {
            case 0:
                // Skips when the low two bits of the flags are 2 and the composer can skip. For
                // example, flags 2 skip, while flags 1 or 3 render the card.
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    com.lordalor.app.data.TimeCapsule timeCapsule = this.$product;
                    boolean changed = composer.changed(timeCapsule);
                    Object objRememberedValue = composer.rememberedValue();
                    if (changed || objRememberedValue == R.m_2.a) {
                        objRememberedValue = new SetValueAction(timeCapsule, this.$selected$delegate, 1);
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    // The card gets 0 as its flag argument, not the incoming flags.
                    TimeCapsuleScreens.CapsuleCard(timeCapsule, (V4.Function0) objRememberedValue, composer, 0);
                }
                return H4.Unit.INSTANCE;
            default:
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    com.lordalor.app.data.TimeCapsule timeCapsule2 = this.$product;
                    boolean changed2 = composer.changed(timeCapsule2);
                    Object objRememberedValue2 = composer.rememberedValue();
                    if (changed2 || objRememberedValue2 == R.m_2.a) {
                        // SetValueAction variant 2 here is the only difference from the branch
                        // above.
                        objRememberedValue2 = new SetValueAction(timeCapsule2, this.$selected$delegate, 2);
                        composer.updateRememberedValue(objRememberedValue2);
                    }
                    TimeCapsuleScreens.CapsuleCard(timeCapsule2, (V4.Function0) objRememberedValue2, composer, 0);
                }
                return H4.Unit.INSTANCE;
        }
    }
}
