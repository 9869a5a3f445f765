/*
 * Coroutine body that converts each SyncService.InteractionRow in a list into a local interaction
 * through CategoryRefresher.toLocalInteraction. It passes the same owner id for every row and
 * returns a new list in input order.
 */
package com.lordalor.app.data;

import java.util.ArrayList;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import V4.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MapInteractionRows extends SuspendLambda implements Function2 {
    public final List rows;
    public final String ownerId;

    public MapInteractionRows(List rows, String ownerId, Continuation continuation) {
        super(2, continuation);
        this.rows = rows;
        this.ownerId = ownerId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MapInteractionRows(this.rows, this.ownerId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MapInteractionRows) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        List rows = this.rows;
        ArrayList arrayList = new ArrayList(I4.n_2.h0(rows, 10));
        // Every element must be an InteractionRow; the unchecked cast fails only when an element
        // of another type is reached.
        for (SyncService.InteractionRow row : (Iterable<SyncService.InteractionRow>) rows) {
            CategoryRefresher service = CategoryRefresher.INSTANCE;
            // The same ownerId goes with every row, so a single job converts rows for one owner.
            arrayList.add(CategoryRefresher.toLocalInteraction(row, this.ownerId));
        }
        // An empty input yields an empty list, and the input list is never modified.
        return arrayList;
    }
}
