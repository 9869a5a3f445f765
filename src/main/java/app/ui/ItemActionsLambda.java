/*
 * Builds the swipeable row for one bucket item. An edit action and a delete action, each with its
 * own icon and label, go to PaperComponentsKt.SwipeActionRow together with a composable slot made
 * from SlotCallbackLambda over the item and the shared state. The callbacks are SetValueAction2
 * instances over the onEdit and onDelete states. They are remembered in the composer and rebuilt
 * only when the item changes, so recomposing with the same item keeps the same callback objects.
 * Both variants skip all work when the composer allows it.
 */
package app.ui;

import app.icons.DesignTokens;
import app.icons.PaperComponentsKt;
import app.icons.RowAction;
import java.util.List;

public final class ItemActionsLambda implements V4.Function2 {
    public final int $r8$classId;
    public final com.lordalor.app.data.BucketItem item$delegate;
    public final R.MutableState onDelete$delegate;
    public final R.MutableState onEdit$delegate;
    public final R.d0_2 state;

    /**
     * The onEdit state comes before onDelete. Swapping them would wire the edit entry to the
     * delete state.
     */
    public ItemActionsLambda(com.lordalor.app.data.BucketItem bucketItem, R.MutableState mutableState, R.MutableState mutableState2, R.d0_2 state, int i) {
        this.$r8$classId = i;
        this.item$delegate = bucketItem;
        this.onEdit$delegate = mutableState;
        this.onDelete$delegate = mutableState2;
        this.state = state;
    }

    @Override // V4.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both branches build the same row. They differ only in the SetValueAction2 variants
        // (0/1 versus 2/3) and the SlotCallbackLambda variant (0 versus 1), so a change to one
        // branch usually needs the same change in the other.
        switch (this.$r8$classId) {
            case 0:
                R.Composer composer = (R.Composer) obj;
                // Skips only when the low two bits of the flags are 2 and the composer can skip.
                // For example, flags 6 (binary 110) give 2 and skip, while flags 7 give 3 and
                // rebuild.
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    q0.g_2 editIcon = DesignTokens.getEditIcon();
                    com.lordalor.app.data.BucketItem bucketItem = this.item$delegate;
                    // Remembered slots are read by position, in this fixed order on every pass.
                    // Adding, removing or reordering these remember blocks would shift which
                    // stored value each one receives.
                    boolean changed = composer.changed(bucketItem);
                    Object objRememberedValue = composer.rememberedValue();
                    Object composer$Empty$1 = R.m_2.a;
                    // A new edit action is made when the item differs from the last pass or the
                    // slot holds R.m_2.a. Otherwise the stored instance is reused.
                    if (changed || objRememberedValue == composer$Empty$1) {
                        objRememberedValue = new SetValueAction2(bucketItem, this.onEdit$delegate, 0);
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    V4.Function0 callback = (V4.Function0) objRememberedValue;
                    RowAction[] rowActionArr = new RowAction[2];
                    // The edit entry gets 12 and the delete entry below gets 4. The array order
                    // sets the order of the entries handed to SwipeActionRow.
                    rowActionArr[0] = new RowAction(12, callback, "编辑", editIcon);
                    q0.g_2 deleteIcon = DesignTokens.getDeleteIcon();
                    boolean changed2 = composer.changed(bucketItem);
                    Object objRememberedValue2 = composer.rememberedValue();
                    if (changed2 || objRememberedValue2 == composer$Empty$1) {
                        objRememberedValue2 = new SetValueAction2(bucketItem, this.onDelete$delegate, 1);
                        composer.updateRememberedValue(objRememberedValue2);
                    }
                    rowActionArr[1] = new RowAction(4, (V4.Function0) objRememberedValue2, "删除", deleteIcon);
                    List of = X4.a_2.O(rowActionArr);
                    // The slot lambda is wrapped with a fixed key and the composer. The second
                    // argument is null, and 384 and 2 are passed as the trailing ints.
                    PaperComponentsKt.SwipeActionRow(of, null, Z.f_2.b(-65257285, new SlotCallbackLambda(bucketItem, this.state, 0), composer), composer, 384, 2);
                }
                return H4.Unit.INSTANCE;
            default:
                R.Composer composer2 = (R.Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    q0.g_2 editIcon2 = DesignTokens.getEditIcon();
                    com.lordalor.app.data.BucketItem bucketItem2 = this.item$delegate;
                    boolean changed3 = composer2.changed(bucketItem2);
                    Object objRememberedValue3 = composer2.rememberedValue();
                    Object composer$Empty$12 = R.m_2.a;
                    if (changed3 || objRememberedValue3 == composer$Empty$12) {
                        objRememberedValue3 = new SetValueAction2(bucketItem2, this.onEdit$delegate, 2);
                        composer2.updateRememberedValue(objRememberedValue3);
                    }
                    V4.Function0 callback2 = (V4.Function0) objRememberedValue3;
                    RowAction[] rowActionArr2 = new RowAction[2];
                    rowActionArr2[0] = new RowAction(12, callback2, "编辑", editIcon2);
                    q0.g_2 deleteIcon2 = DesignTokens.getDeleteIcon();
                    boolean changed4 = composer2.changed(bucketItem2);
                    Object objRememberedValue4 = composer2.rememberedValue();
                    if (changed4 || objRememberedValue4 == composer$Empty$12) {
                        objRememberedValue4 = new SetValueAction2(bucketItem2, this.onDelete$delegate, 3);
                        composer2.updateRememberedValue(objRememberedValue4);
                    }
                    rowActionArr2[1] = new RowAction(4, (V4.Function0) objRememberedValue4, "删除", deleteIcon2);
                    List of2 = X4.a_2.O(rowActionArr2);
                    // Besides the variants named above, this branch also uses a different fixed
                    // key for the slot lambda.
                    PaperComponentsKt.SwipeActionRow(of2, null, Z.f_2.b(-35191758, new SlotCallbackLambda(bucketItem2, this.state, 1), composer2), composer2, 384, 2);
                }
                return H4.Unit.INSTANCE;
        }
    }
}
