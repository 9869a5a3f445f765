/*
 * Holds two objects and a long, and when invoked passes them to one of four drawing functions
 * chosen by $r8$classId. Three of those take two strings and the long; the fourth takes a list, an
 * element and the long. The first argument of invoke is cast to R.q_2 and handed on, while the
 * second is only checked to be a non-null Integer.
 */
package app.ui;

import java.util.List;

public final class DelegatingInvokeLambda implements V4.e_2 {
    public final int $r8$classId;
    public final Object first;
    public final long packedValue;
    public final Object second;

    /**
     * Always sets $r8$classId to 3, so an instance built here reaches the default branch. i6 is
     * ignored.
     */
    public DelegatingInvokeLambda(int i6, long j, d0.q_2 element, List list) {
        this.$r8$classId = 3;
        this.first = list;
        this.packedValue = j;
        this.second = element;
    }

    /**
     * i7 becomes $r8$classId, and only the values 0 to 2 reach the branches that read first and
     * second as strings. i6 is not stored.
     */
    public DelegatingInvokeLambda(String str, String str2, long j, int i6, int i7) {
        this.$r8$classId = i7;
        this.first = str;
        this.second = str2;
        this.packedValue = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                String text = (String) this.first;
                String text2 = (String) this.second;
                R.q_2 composer = (R.q_2) obj;
                ((Integer) obj2).getClass();
                ChimeScreensKt.avatarOrInitial(text, text2, this.packedValue, composer, R.e_2.W(1));
                break;
            case 1:
                String str = (String) this.first;
                String str2 = (String) this.second;
                R.q_2 composer2 = (R.q_2) obj;
                ((Integer) obj2).getClass();
                HomeScreensKt.SectionHeader(str, str2, this.packedValue, composer2, R.e_2.W(1));
                break;
            case 2:
                String str3 = (String) this.first;
                String i7 = (String) this.second;
                R.q_2 composer3 = (R.q_2) obj;
                ((Integer) obj2).getClass();
                PairingScreensKt.HeaderBlock(str3, i7, this.packedValue, composer3, R.e_2.W(1));
                break;
            default:
                List list = (List) this.first;
                d0.q_2 element2 = (d0.q_2) this.second;
                R.q_2 composer4 = (R.q_2) obj;
                ((Integer) obj2).getClass();
                WhisperHubComponents.drawTodayCount(R.e_2.W(385), this.packedValue, composer4, element2, list);
                break;
        }
        return H4.E_2.a;
    }
}
