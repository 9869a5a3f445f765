/*
 * Runs as a suspending pointer-input block. create binds a fresh copy to the pointer scope, and
 * invokeSuspend starts detectHorizontalDragGestures with start, end, cancel and drag callbacks,
 * all sharing revealPx and the dragging, open and dragOffset states. The label field moves the
 * body from step 0, where the detector starts, to step 1, where a resume after the detector
 * finishes just returns.
 */
package app.icons;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.input.pointer.PointerInputScope;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Pointer input of SwipeActionRow: horizontal drags move dragOffset between -(revealPx + 24) and 0 (start: dragging on,
 * offset from the open state; end: open once past half of revealPx; cancel: dragging off).
 */
public final class SwipeGestureHandler extends O4.i_2 implements V4.e_2 {
    /**
     * 0 before the detector starts and 1 once it has been started; any other value is rejected.
     */
    public int label;
    public Object scope;
    public final float revealPx;
    public final R.Y_2 dragging;
    public final R.Y_2 open;
    public final R.c0_2 dragOffset;

    public SwipeGestureHandler(float revealPx, R.Y_2 dragging, R.Y_2 open, R.c0_2 dragOffset, M4.c_2 continuation) {
        super(2, continuation);
        this.revealPx = revealPx;
        this.dragging = dragging;
        this.open = open;
        this.dragOffset = dragOffset;
    }

    @Override
    public final M4.c_2 create(Object value, M4.c_2 continuation) {
        SwipeGestureHandler handler = new SwipeGestureHandler(revealPx, dragging, open, dragOffset, continuation);
        // Stored so that invokeSuspend can cast it to PointerInputScope.
        handler.scope = value;
        return handler;
    }

    @Override
    public final Object invoke(Object pointerScope, Object completion) {
        return ((SwipeGestureHandler) create(pointerScope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(H4.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int i = this.label;
        if (i == 0) {
            H4.a_2.e(result);
            // All four actions hold the same state objects, so the offset written while dragging
            // is what the end action compares against revealPx.
            OffsetAnimationAction start = new OffsetAnimationAction(revealPx, dragging, open, dragOffset);
            ThresholdCheckAction end = new ThresholdCheckAction(revealPx, open, dragging, dragOffset);
            app.ui.ResetStateAction cancel = new app.ui.ResetStateAction((R.MutableState) dragging, 4);
            app.ui.FloatAnimationLambda drag = new app.ui.FloatAnimationLambda(revealPx, dragOffset);
            Function1<Offset, kotlin.Unit> onStart = offset -> { start.invoke(new j0.b_2(offset.getPackedValue())); return kotlin.Unit.INSTANCE; };
            Function0<kotlin.Unit> onEnd = () -> { end.a(); return kotlin.Unit.INSTANCE; };
            Function0<kotlin.Unit> onCancel = () -> { cancel.invoke(); return kotlin.Unit.INSTANCE; };
            Function2<PointerInputChange, Float, kotlin.Unit> onDrag = (change, amount) -> {
                drag.invoke(new w0.q_2(change), amount);
                return kotlin.Unit.INSTANCE;
            };
            // Set before the call so that a later resume lands in the i == 1 branch.
            this.label = 1;
            Object outcome = DragGestureDetectorKt.detectHorizontalDragGestures((PointerInputScope) scope, onStart, onEnd, onCancel,
                    onDrag, this);
            // While the detector is suspended it hands back this marker, which is returned
            // unchanged.
            if (outcome == N4.a_2.COROUTINE_SUSPENDED) {
                return outcome;
            }
        } else if (i == 1) {
            H4.a_2.e(result);
        } else {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return H4.E_2.a;
    }
}
