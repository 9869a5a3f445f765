/*
 * Coroutine body that takes a list of SyncService.PhotoRow entries and returns a new list of the
 * rows whose local file is missing from PhotoStorage. The file is named by the row id plus .jpg.
 * The input list is read but not changed, and the result keeps the input order.
 */
package com.lordalor.app.data;

import java.util.ArrayList;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import V4.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FilterUploadedPhotos extends SuspendLambda implements Function2 {
    public final ArrayList photos;

    public FilterUploadedPhotos(ArrayList photos, Continuation continuation) {
        super(2, continuation);
        this.photos = photos;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FilterUploadedPhotos(this.photos, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FilterUploadedPhotos) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Keeps only photos that are not stored locally yet
        ArrayList arrayList = new ArrayList();
        // An empty input gives an empty result; every element must be a PhotoRow or the cast
        // throws.
        for (Object obj2 : this.photos) {
            SyncService.PhotoRow photo = (SyncService.PhotoRow) obj2;
            // For a row with id abc, the check looks for abc.jpg, and the row is kept only when
            // that file is absent.
            if (!PhotoStorage.Instance.photoExists(photo.getId() + ".jpg")) {
                arrayList.add(obj2);
            }
        }
        return arrayList;
    }
}
