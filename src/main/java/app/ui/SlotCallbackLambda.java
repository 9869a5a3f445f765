/*
 * Builds the body for one BucketItem row: it either calls composer.P() or renders
 * AppScreensKt.PlanItem with a click action taken from or stored into the composer.
 */
package app.ui;

import com.lordalor.app.data.BucketItem;

/**
 * Both kinds render PlanItem for the same item and differ only in the 0 or 1 passed to
 * DataSyncTask. Any kind other than 0 takes the second branch.
 */
public final class SlotCallbackLambda implements V4.Function2 {
    public final int kind;
    public final BucketItem item;
    public final R.d0_2 handler;

    public SlotCallbackLambda(BucketItem item, R.d0_2 handler, int i) {
        this.kind = i;
        this.item = item;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        R.q_2 composer = (R.q_2) obj;
        int changedFlags = (Integer) obj2;
        switch (i) {
            case 0:
                // This branch applies only when the low two bits of changedFlags equal 2 and
                // composer.B() is true; for example 6 & 3 is 2, while 7 & 3 is 3 and always
                // renders.
                if ((changedFlags & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    BucketItem bucketItem = this.item;
                    boolean itemChanged = composer.h(bucketItem);
                    Object onClick = composer.K();
                    // A new DataSyncTask is built and passed to composer.f0 only when
                    // composer.h(bucketItem) is true or composer.K() returned R.m_2.a; otherwise
                    // the object from composer.K() is used as it is.
                    if (itemChanged || onClick == R.m_2.a) {
                        onClick = new DataSyncTask(bucketItem, this.handler, 0);
                        composer.f0(onClick);
                    }
                    // That object must be a V4.a_2, or the cast throws ClassCastException.
                    AppScreensKt.PlanItem(bucketItem, (V4.a_2) onClick, composer, 8);
                }
                return H4.Unit.a;
            default:
                if ((changedFlags & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    BucketItem bucketItem2 = this.item;
                    boolean itemChanged2 = composer.h(bucketItem2);
                    Object onClick2 = composer.K();
                    if (itemChanged2 || onClick2 == R.m_2.a) {
                        onClick2 = new DataSyncTask(bucketItem2, this.handler, 1);
                        composer.f0(onClick2);
                    }
                    AppScreensKt.PlanItem(bucketItem2, (V4.a_2) onClick2, composer, 8);
                }
                return H4.Unit.a;
        }
    }
}
