/*
 * Dispatches on kind to one of twelve composable calls, keeping three untyped slots plus an int
 * that each branch casts back to the types its target expects. The typed constructors fix kind to
 * 10, 5, 2, 6 or 3, while the five-argument constructor accepts any kind and is the only way to
 * reach kinds 0, 1, 4, 7, 8, 9 and the default. Pairing a kind with slot values of other types
 * fails with ClassCastException when invoke runs. Most branches pass number with its lowest bit
 * forced on, so 4 becomes 5 and 7 stays 7.
 */
package app.ui;

import java.util.List;

import app.common.OverviewData;
import app.common.SectionKt;

public final class SwitchLambda2 implements V4.e_2 {
    /**
     * Selects the branch in invoke; any value outside 0 to 10 falls through to the Section call.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int number;

    /**
     * Argument order differs from slot order: the callback goes into third and the q0.g_2 value
     * into second, matching how case 10 casts them.
     */
    public SwitchLambda2(int number, V4.a_2 third, String first, q0.g_2 second) {
        this.kind = 10;
        this.second = second;
        this.first = first;
        this.third = third;
        this.number = number;
    }

    public SwitchLambda2(int number, String first, String second, List third) {
        this.kind = 5;
        this.number = number;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public SwitchLambda2(V4.a_2 second, V4.a_2 third, String first, int number) {
        this.kind = 2;
        this.second = second;
        this.third = third;
        this.first = first;
        this.number = number;
    }

    /**
     * The caller must choose slot types that fit the branch for kind; nothing is checked here.
     */
    public SwitchLambda2(Object first, Object second, Object third, int number, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.number = number;
    }

    /**
     * flags is not stored; case 6 passes number as ValueStepper's second argument rather than
     * folding it into the last one.
     */
    public SwitchLambda2(String first, int number, a5.d_2 third, V4.c_2 second, int flags) {
        this.kind = 6;
        this.first = first;
        this.number = number;
        this.third = third;
        this.second = second;
    }

    /**
     * Stores the callback in third and the V4.c_2 function in second, the slots case 3 reads them
     * back from.
     */
    public SwitchLambda2(t.K_2 first, V4.a_2 third, V4.c_2 second, int number) {
        this.kind = 3;
        this.first = first;
        this.third = third;
        this.second = second;
        this.number = number;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                String first = (String) this.first;
                V4.c_2 second = (V4.c_2) this.second;
                V4.c_2 third = (V4.c_2) this.third;
                R.q_2 composer = (R.q_2) composerArg;
                ((Integer) changedArg).intValue();
                ChatScreensKt.TopicChips(first, second, third, composer, R.e_2.W(this.number | 1));
                break;
            }
            case 1: {
                com.lordalor.app.data.EntryItem first = (com.lordalor.app.data.EntryItem) this.first;
                V4.a_2 second = (V4.a_2) this.second;
                V4.e_2 third = (V4.e_2) this.third;
                R.q_2 composer = (R.q_2) composerArg;
                ((Integer) changedArg).getClass();
                AppScreensKt.EntryItemCard(first, second, third, composer, R.e_2.W(this.number | 1));
                break;
            }
            case 2: {
                V4.a_2 second = (V4.a_2) this.second;
                V4.a_2 third = (V4.a_2) this.third;
                String first = (String) this.first;
                R.q_2 composer = (R.q_2) composerArg;
                ((Integer) changedArg).getClass();
                // ActionButtons takes the R.e_2.W result and the composer first and the text last,
                // unlike most other targets.
                AppScreensKt.ActionButtons(R.e_2.W(this.number | 1), composer, second, third, first);
                break;
            }
            case 3: {
                t.K_2 first = (t.K_2) this.first;
                V4.a_2 third = (V4.a_2) this.third;
                V4.c_2 second = (V4.c_2) this.second;
                R.q_2 composer = (R.q_2) composerArg;
                ((Integer) changedArg).intValue();
                ScreenKt.optionRow(first, third, second, composer, R.e_2.W(this.number | 1));
                break;
            }
            case 4: {
                DisplayItem first = (DisplayItem) this.first;
                V4.c_2 second = (V4.c_2) this.second;
                d0.q_2 third = (d0.q_2) this.third;
                R.q_2 composer = (R.q_2) composerArg;
                ((Integer) changedArg).getClass();
                DisplayItemsKt.DisplayItemRow(first, second, third, composer, R.e_2.W(this.number | 1));
                break;
            }
            case 5: {
                String first = (String) this.first;
                String second = (String) this.second;
                List third = (List) this.third;
                R.q_2 composer = (R.q_2) composerArg;
                // When the low two bits of the changed argument equal 2 (for example 6, since 6 &
                // 3 = 2) and composer.B() returns true, only composer.P() runs and no row is
                // emitted.
                if ((((Integer) changedArg).intValue() & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    // Here number is a list index, and SwitchRow receives it plus one: with number
                    // 2 and a two-element list, SwitchRow gets 3 and FALSE. A non-Boolean element
                    // at a valid index throws ClassCastException.
                    int index = this.number;
                    // Falls back to FALSE when the index is outside the list
                    AccountScreenKt.SwitchRow(index + 1, first, second,
                            (Boolean) (index >= 0 && index < third.size() ? third.get(index) : Boolean.FALSE), composer, 0);
                }
                return H4.E_2.a;
            }
            case 6: {
                String first = (String) this.first;
                a5.d_2 third = (a5.d_2) this.third;
                V4.c_2 second = (V4.c_2) this.second;
                R.q_2 composer = (R.q_2) composerArg;
                ((Integer) changedArg).getClass();
                // The last argument comes from a fixed constant here, so number reaches
                // ValueStepper only as its second argument.
                int changed = R.e_2.W(3079);
                StepperKt.ValueStepper(first, this.number, third, second, composer, changed);
                break;
            }
            case 7: {
                com.lordalor.app.data.RecordItem first = (com.lordalor.app.data.RecordItem) this.first;
                V4.a_2 second = (V4.a_2) this.second;
                V4.e_2 third = (V4.e_2) this.third;
                R.q_2 composer = (R.q_2) composerArg;
                ((Integer) changedArg).getClass();
                AccountScreenKt.RecordItemRow(first, second, third, composer, R.e_2.W(this.number | 1));
                break;
            }
            case 8: {
                com.lordalor.app.data.NoteItem first = (com.lordalor.app.data.NoteItem) this.first;
                V4.a_2 second = (V4.a_2) this.second;
                V4.h_2 third = (V4.h_2) this.third;
                R.q_2 composer = (R.q_2) composerArg;
                ((Integer) changedArg).getClass();
                AccountScreenKt.NoteItemRow(first, second, third, composer, R.e_2.W(this.number | 1));
                break;
            }
            case 9: {
                OverviewData first = (OverviewData) this.first;
                d0.q_2 second = (d0.q_2) this.second;
                V4.a_2 third = (V4.a_2) this.third;
                R.q_2 composer = (R.q_2) composerArg;
                ((Integer) changedArg).getClass();
                AccountScreenKt.OverviewCard(first, second, third, composer, R.e_2.W(this.number | 1));
                break;
            }
            case 10: {
                q0.g_2 second = (q0.g_2) this.second;
                String first = (String) this.first;
                V4.a_2 third = (V4.a_2) this.third;
                R.q_2 composer = (R.q_2) composerArg;
                ((Integer) changedArg).intValue();
                // IconTextButton takes the R.e_2.W result and the composer first, then the
                // callback, the text and the q0.g_2 value.
                ChatComposables.IconTextButton(R.e_2.W(this.number | 1), composer, third, first, second);
                break;
            }
            default: {
                String first = (String) this.first;
                V4.a_2 second = (V4.a_2) this.second;
                V4.f_2 third = (V4.f_2) this.third;
                R.q_2 composer = (R.q_2) composerArg;
                ((Integer) changedArg).getClass();
                // Every kind outside 0 to 10 lands here, so a wrong kind renders a Section when
                // the slot types happen to fit and throws ClassCastException otherwise.
                SectionKt.Section(first, second, third, composer, R.e_2.W(this.number | 1));
                break;
            }
        }
        return H4.E_2.a;
    }
}
