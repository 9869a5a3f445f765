/*
 * No-argument callback that toggles one BucketItem through AppStore.toggleBucketItem. If the
 * item's isDone is false after the toggle, it then calls A1.f0_2.o with 1 and the shared count
 * state. Every variant value takes the same path, and a() returns H4.E_2.a.
 */
package app.ui;

import com.lordalor.app.data.AppStore;
import com.lordalor.app.data.BucketItem;

public final class DataSyncTask implements V4.a_2 {

    public final int variant;
    public final R.d0_2 countState;
    public final BucketItem item;

    public DataSyncTask(BucketItem item, R.d0_2 countState, int variant) {
        this.variant = variant;
        this.countState = countState;
        this.item = item;
    }

    @Override
    public final Object a() {
        int variant = this.variant;
        kotlin.Unit unit = H4.E_2.a;
        R.d0_2 countState = this.countState;
        final BucketItem bucketItem = this.item;
        switch (variant) {
            case 0:
                AppStore appStore = AppStore.INSTANCE;
                AppStore.toggleBucketItem(bucketItem);
                // isDone is read after the toggle, so the count call follows only when the toggle
                // has left the item not done.
                if (!bucketItem.isDone) {
                    A1.f0_2.o(1, countState);
                }
                return unit;
            default:
                AppStore appStore2 = AppStore.INSTANCE;
                AppStore.toggleBucketItem(bucketItem);
                if (!bucketItem.isDone) {
                    A1.f0_2.o(1, countState);
                }
                return unit;
        }
    }
}
