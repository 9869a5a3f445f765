/*
 * Adapts one of two composable calls to the two-argument invoke shape. Kind 0 passes a question
 * string and a modifier to AccountScreenKt.showAnswerItem; any other kind passes an Interaction
 * and a DownloadProgressState to ChatComposables.DownloadStatusItem, both together with flag and
 * id.
 */
package app.ui;

import com.lordalor.app.data.Interaction;

public final class ExportLambda implements V4.Function2 {
    public final int kind;
    public final Object first;
    public final boolean flag;
    public final long id;
    public final Object second;

    /**
     * kind comes from the last argument, and first and second must hold the types that the chosen
     * branch casts them to, or invoke throws ClassCastException.
     */
    public ExportLambda(Object obj, boolean z, long j, Object obj2, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.flag = z;
        this.id = j;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                String question = (String) this.first;
                d0.q_2 modifier = (d0.q_2) this.second;
                R.q_2 composer = (R.q_2) obj;
                ((Integer) obj2).getClass();
                int iW = R.e_2.W(1);
                AccountScreenKt.showAnswerItem(question, this.flag, this.id, modifier, composer, iW);
                return H4.Unit.a;
            default:
                Interaction msg = (Interaction) this.first;
                DownloadProgressState downloaded = (DownloadProgressState) this.second;
                R.q_2 composer2 = (R.q_2) obj;
                ((Integer) obj2).getClass();
                int iW2 = R.e_2.W(4105);
                ChatComposables.DownloadStatusItem(msg, this.flag, this.id, downloaded, composer2, iW2);
                return H4.Unit.a;
        }
    }
}
