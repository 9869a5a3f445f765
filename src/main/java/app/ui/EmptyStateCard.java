/*
 * Draws one of two empty-state cards through PaperComponentsKt.ListItem. Kind 0 shows the
 * savings-goal card, any other kind shows the time-capsule letter card, each with its own title,
 * subtitle, three hint lines and button text. Both branches take the same steps: read the nav
 * color, build a full-width modifier, keep a SetFlagAction as the button callback in the composer,
 * then call ListItem. The savings flag and the two states are only handed on to that action, never
 * read here.
 */
package app.ui;

import app.icons.AppTheme;
import app.icons.PaperComponentsKt;
import java.util.List;

public final class EmptyStateCard implements V4.e_2 {
    public final int kind;
    public final R.Y_2 countState;
    public final boolean savings;
    public final R.Y_2 tagState;

    public EmptyStateCard(boolean savings, R.Y_2 countState, R.Y_2 tagState, int kind) {
        this.kind = kind;
        this.savings = savings;
        this.countState = countState;
        this.tagState = tagState;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0: {
                R.q_2 composer = (R.q_2) composerObject;
                // The card is drawn unless the low two bits of the changed value equal 2 and
                // composer.B() is true, in which case composer.P() runs instead; for example a
                // changed value of 1 always draws, while 6 (6 & 3 = 2) draws only when
                // composer.B() is false.
                if ((((Integer) changedObject).intValue() & 3) != 2 || !composer.B()) {
                    long navColor = AppTheme.getNavColor();
                    List hints = X4.a_2.O(new String[]{"点「＋」定一个共同的目标", "双方各自存入，进度实时同步", "攒够了就一起去兑现"});
                    d0.q_2 modifier = androidx.compose.foundation.layout.c_2.e(d0.n_2.a, 1.0f);
                    boolean savings = this.savings;
                    boolean changed = composer.g(savings);
                    // A new action is built and handed to composer.f0 also when composer.K()
                    // returns R.m_2.a; otherwise the object returned by composer.K() is reused.
                    Object onCreate = composer.K();
                    // Recreate the remembered callback only when the flag changed
                    if (changed || onCreate == R.m_2.a) {
                        // SetFlagAction receives 1 here and 2 in the capsule branch, not this
                        // card's own kind value.
                        onCreate = new SetFlagAction(savings, this.countState, this.tagState, 1);
                        composer.f0(onCreate);
                    }
                    PaperComponentsKt.ListItem("还没有攒钱目标", modifier, "和 TA 一起定个小目标吧", null, "savings", navColor, hints, "新建目标", (V4.a_2) onCreate, composer, 14180790, 8);
                } else {
                    composer.P();
                }
                return H4.E_2.a;
            }
            default: {
                R.q_2 composer = (R.q_2) composerObject;
                // Same skip test as the savings branch above.
                if ((((Integer) changedObject).intValue() & 3) != 2 || !composer.B()) {
                    long navColor = AppTheme.getNavColor();
                    List hints = X4.a_2.O(new String[]{"点「＋」写一封给未来的信", "设定解锁日期，到那天才能打开", "等待本身，也是一种浪漫"});
                    d0.q_2 modifier = androidx.compose.foundation.layout.c_2.e(d0.n_2.a, 1.0f);
                    boolean savings = this.savings;
                    boolean changed = composer.g(savings);
                    Object onCreate = composer.K();
                    // The capsule card also keys its callback on the savings field, and rebuilds
                    // it under the same two conditions as the savings card.
                    if (changed || onCreate == R.m_2.a) {
                        onCreate = new SetFlagAction(savings, this.countState, this.tagState, 2);
                        composer.f0(onCreate);
                    }
                    PaperComponentsKt.ListItem("还没有时光信笺", modifier, "写一封信给未来的你们，到约定那天才能打开", null, "capsule", navColor, hints, "写第一封信", (V4.a_2) onCreate, composer, 14180790, 8);
                } else {
                    composer.P();
                }
                return H4.E_2.a;
            }
        }
    }
}
