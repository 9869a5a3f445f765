/*
 * A composable lambda with two variants chosen by kind, each filled by its own constructor. Kind 0
 * forwards two strings, two flags and four callbacks to PairingScreensKt.PairingCodeSection. Kind
 * 1 draws a swipeable row for a SavingsGoal, with an edit action and a delete action, each backed
 * by a remembered callback object, and a MembershipContent as the row body. The shared generic
 * fields hold different values in each variant, so each branch casts them in the order its
 * constructor filled them.
 */
package app.ui;

import com.lordalor.app.data.SavingsGoal;

import app.icons.DesignTokens;
import app.icons.PaperComponentsKt;
import app.icons.RowAction;
import composables.ComposableLambdaFactory;
import kotlin.Unit;
import functions.Callback;
import kotlin.jvm.functions.Function2;
import R.Composer;
import runtime.ComposerCompanion;
import runtime.ComposerKt;
import R.MutableState;
import util.CollectionUtils;

public final class EditTargetDialogContent implements Function2 {
    public final Object first;
    public final boolean flag1;
    public final Object second;
    public final boolean flag2;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final int kind;

    /**
     * Constructor for PairingCodeSection variant (kind 0).
     */
    public EditTargetDialogContent(String pairingCode, boolean asOwner, String receivedCode, boolean flag, Callback generate, Callback mint, Callback copy, Callback share, int unused) {
        // In this variant, first and second hold the two codes, and third to sixth hold generate,
        // mint, copy and share, in that order.
        this.kind = 0;
        this.first = pairingCode;
        this.flag1 = asOwner;
        this.second = receivedCode;
        this.flag2 = flag;
        this.third = generate;
        this.fourth = mint;
        this.fifth = copy;
        this.sixth = share;
    }

    /**
     * Constructor for MembershipContent variant (kind 1).
     */
    public EditTargetDialogContent(boolean isOwner, SavingsGoal campaign, MutableState showEdit, MutableState nameInput, MutableState isAmountValid, MutableState amountInput, boolean isLoading, MutableState showLeaveDialog) {
        // In this variant, first holds the goal, second to sixth hold the five states in argument
        // order, and flag2 holds isLoading.
        this.kind = 1;
        this.flag1 = isOwner;
        this.first = campaign;
        this.second = showEdit;
        this.third = nameInput;
        this.fourth = isAmountValid;
        this.fifth = amountInput;
        this.flag2 = isLoading;
        this.sixth = showLeaveDialog;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        if (this.kind == 0) {
            String was = (String) this.first;
            String bigModifier = (String) this.second;
            Callback content = (Callback) this.third;
            Callback previewIds = (Callback) this.fourth;
            Callback stop = (Callback) this.fifth;
            Callback preview = (Callback) this.sixth;
            Composer lifecycle = (Composer) composer;
            ((Integer) changed).getClass();
            int period = ComposerKt.getCompositionKey(24577);
            PairingScreensKt.PairingCodeSection(was, this.flag1, bigModifier, this.flag2, content, previewIds, stop, preview, lifecycle, period);
            return Unit.INSTANCE;
        } else {
            SavingsGoal nextAnimations = (SavingsGoal) this.first;
            MutableState medianCutTimeSampleRandom = (MutableState) this.second;
            MutableState size3 = (MutableState) this.third;
            MutableState pluralIglooMixer = (MutableState) this.fourth;
            MutableState extractMutationsInput = (MutableState) this.fifth;
            MutableState pinnedSamples = (MutableState) this.sixth;
            Composer composition = (Composer) composer;
            int flags = ((Integer) changed).intValue();

            if ((flags & 3) == 2 && composition.getSkipping()) {
                composition.skipToGroupEnd();
            } else {
                q0.g_2 layer = DesignTokens.getEditIcon();
                // The edit action is rebuilt when the owner flag or the goal changes, or when
                // nothing is remembered yet. Otherwise the remembered ConsentTask is reused.
                boolean evaluate = composition.changed(this.flag1);
                evaluate |= composition.changed(nextAnimations);

                Object deleteMutations = composition.rememberedValue();
                Object empty = ComposerCompanion.EMPTY;
                if (evaluate || deleteMutations == empty) {
                    // ConsentTask gets the owner flag, the goal and the states passed as showEdit
                    // and nameInput.
                    deleteMutations = new ConsentTask(this.flag1, nextAnimations, medianCutTimeSampleRandom, size3);
                    composition.updateRememberedValue(deleteMutations);
                }

                RowAction row0 = new RowAction(12, (V4.a_2) deleteMutations, "\u7f16\u8f91\u76ee\u6807", layer);
                q0.g_2 layer2 = DesignTokens.getDeleteIcon();
                // The delete action depends only on the goal, so a change to the owner flag keeps
                // the remembered StateSetterAction2.
                evaluate = composition.changed(nextAnimations);
                // Each rememberedValue call reads the next remembered slot, so the two reads must
                // keep this order from one composition to the next.
                deleteMutations = composition.rememberedValue();
                if (evaluate || deleteMutations == empty) {
                    // Built with the goal and the state passed as isAmountValid.
                    deleteMutations = new StateSetterAction2(nextAnimations, pluralIglooMixer, 2);
                    composition.updateRememberedValue(deleteMutations);
                }

                RowAction rowBack = new RowAction(4, (V4.a_2) deleteMutations, "\u5220\u9664\u76ee\u6807", layer2);

                // The row body gets the goal, amountInput, both flags, showLeaveDialog and
                // nameInput.
                MembershipContent actionCompose2 = new MembershipContent(nextAnimations, extractMutationsInput, this.flag1, this.flag2, pinnedSamples, size3);
                // The edit and delete actions go in as a two-item list, in that order, and the
                // body is wrapped as a composable lambda under a fixed key.
                PaperComponentsKt.SwipeActionRow(CollectionUtils.asList(row0, rowBack), null, ComposableLambdaFactory.composableLambda(-1669103624, actionCompose2, composition), composition, 384, 2);
            }

            return Unit.INSTANCE;
        }
    }
}
