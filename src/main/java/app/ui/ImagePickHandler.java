/*
 * Handles the Uri a picker returns. It ends the busy state and, for a real Uri, hands the save to
 * an ImageSaveCoroutine tagged with a fresh number.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class ImagePickHandler implements Function1 {
    public final R.Y_2 $busy$delegate;
    public final AtomicInteger $counter;
    public final CoroutineScope $scope;
    public final Context $ctx;
    public final R.Y_2 $showFilePicker$delegate;

    public ImagePickHandler(R.Y_2 mutableState, AtomicInteger atomicInteger, CoroutineScope coroutineScope, Context context, R.Y_2 mutableState2) {
        this.$busy$delegate = mutableState;
        this.$counter = atomicInteger;
        this.$scope = coroutineScope;
        this.$ctx = context;
        this.$showFilePicker$delegate = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        Uri uri = (Uri) obj;
        // The busy flag is cleared first on every call, so a null Uri still ends the busy state,
        // and nothing else happens.
        CommonUtils.setBusy(this.$busy$delegate, false);
        if (uri != null) {
            final AtomicInteger atomicInteger = this.$counter;
            // Each non-null Uri takes the next number from the counter shared across calls, for
            // example 3 after 2. The coroutine gets that number and the counter together with the
            // context, Uri and picker state.
            final int iIncrementAndGet = atomicInteger.incrementAndGet();
            g5.z_2.p(this.$scope, null, new ImageSaveCoroutine(iIncrementAndGet, atomicInteger, this.$ctx, uri, this.$showFilePicker$delegate, null), 3);
        }
        return Unit.INSTANCE;
    }
}
