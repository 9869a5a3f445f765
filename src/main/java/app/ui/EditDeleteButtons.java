/*
 * Composes one Anniversary's swipe row. It builds an edit action from BirthdayStateAction kind 0
 * with toEdit and a delete action from kind 1 with toDelete, stores each in the Composer, and then
 * passes both to SwipeActionRow, edit first.
 */
package app.ui;

import app.icons.DesignTokens;
import app.icons.PaperComponentsKt;
import app.icons.RowAction;
import com.lordalor.app.data.Anniversary;
import H4.Unit;
import java.time.LocalDate;
import q0.g_2;
import R.Composer;
import R.MutableState;
import R.S_2;
import R.m_2;
import V4.Function0;
import V4.Function2;
import X4.CollectionsKt;
import Z.f_2;

/**
 * Swipe row for an item with edit and delete actions; the row content is
 * {@link ContentLambda} kind 8.
 */
public final class EditDeleteButtons implements Function2 {
    public final Anniversary birthday;
    public final MutableState<Anniversary> selected;
    public final MutableState<Anniversary> toDelete;
    public final MutableState<Anniversary> toEdit;
    public final LocalDate today;

    /**
     * Parameter order is birthday, toEdit, toDelete, today, selected; swapping the three
     * MutableState arguments would still compile but would wire the wrong states.
     */
    public EditDeleteButtons(Anniversary birthdayEntity, MutableState<Anniversary> mutableState, MutableState<Anniversary> mutableState2, LocalDate localDate, MutableState<Anniversary> mutableState3) {
        this.birthday = birthdayEntity;
        this.toEdit = mutableState;
        this.toDelete = mutableState2;
        this.today = localDate;
        this.selected = mutableState3;
    }

    @Override // V4.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The body is skipped only when the low two bits of the flags equal 2 (6 & 3 is 2, for
        // example) and composer.B() is true.
        if ((((Integer) obj2).intValue() & 3) == 2 && composer.B()) {
            composer.P();
        } else {
            g_2 icon = DesignTokens.getEditIcon();
            Anniversary birthday = this.birthday;
            boolean changed = composer.h(birthday);
            Object object = composer.K();
            Object empty = m_2.a;
            // A new action is made and handed to composer.f0 only when composer.h(birthday) is
            // true or composer.K() returned the m_2.a value; otherwise the object from K is
            // reused.
            if (changed || object == empty) {
                object = new BirthdayStateAction(birthday, this.toEdit, 0);
                composer.f0(object);
            }
            Function0 onEdit = (Function0) object;
            RowAction rowAction = new RowAction(12, onEdit, "编辑", icon);
            g_2 icon2 = DesignTokens.getDeleteIcon();
            boolean changed2 = composer.h(birthday);
            Object object2 = composer.K();
            // The delete action repeats the edit step after it, keyed on the same birthday.
            if (changed2 || object2 == empty) {
                object2 = new BirthdayStateAction(birthday, this.toDelete, 1);
                composer.f0(object2);
            }
            Function0 onDelete = (Function0) object2;
            RowAction deleteAction = new RowAction(4, onDelete, "删除", icon2);
            PaperComponentsKt.SwipeActionRow(CollectionsKt.O(rowAction, deleteAction), null, f_2.b(528462943, new ContentLambda(8, this.selected, birthday, this.today), composer), composer, 384, 2);
        }
        return Unit.a;
    }
}
