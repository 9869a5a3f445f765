/*
 * Callback that, depending on a kind fixed at construction, writes a MutableState, runs a wrapped
 * Callback, or both. Most kinds clear a Boolean state to false and then run the action. Kinds 3
 * and 4 either reset a true state or run the action, never both. Kinds 11 and 12 do the same with
 * a nullable state. Kinds 13 to 15 run the action only while the state is false and never write
 * it.
 */
package app.ui;

import R.MutableState;
import kotlin.Unit;
import functions.Callback;

// 按 kind 先收起状态，再决定是否执行回调。
public final class ToggleDialogAction implements Callback {
    public final int kind;

    public final MutableState state;

    public final Callback action;

    public ToggleDialogAction(final Callback callback, final MutableState mutableState, final int i) {
        this.kind = i;
        this.action = callback;
        this.state = mutableState;
    }

    @Override
    public final Object run() {
        switch (this.kind) {
            case 0:
                // The state is written before the action runs, so the action already sees false,
                // and anything the action itself sets on state is the last write.
                this.state.setValue(Boolean.FALSE);
                this.action.run();
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.FALSE);
                this.action.run();
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.FALSE);
                this.action.run();
                return Unit.INSTANCE;
            case 3:
                final MutableState $this$update$iv = this.state;
                // Exactly one thing happens per run. A true state is reset without running the
                // action, so the action runs only on a later call once the state is false: for
                // example, true becomes false with no action, and the next run runs the action.
                // The state must hold a non-null Boolean, or unboxing throws.
                if (((Boolean) $this$update$iv.getValue()).booleanValue()) {
                    $this$update$iv.setValue(Boolean.FALSE);
                } else {
                    this.action.run();
                }
                return Unit.INSTANCE;
            case 4:
                final MutableState $this$update$iv2 = this.state;
                if (((Boolean) $this$update$iv2.getValue()).booleanValue()) {
                    $this$update$iv2.setValue(Boolean.FALSE);
                } else {
                    this.action.run();
                }
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(Boolean.FALSE);
                this.action.run();
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(Boolean.FALSE);
                this.action.run();
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(Boolean.FALSE);
                this.action.run();
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(Boolean.FALSE);
                this.action.run();
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(Boolean.FALSE);
                this.action.run();
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(Boolean.FALSE);
                this.action.run();
                return Unit.INSTANCE;
            case 11:
                final MutableState state = this.state;
                // Here state may hold any object. A non-null value is cleared to null instead of
                // running the action, and the action runs only when state is already null.
                if (state.getValue() != null) {
                    state.setValue(null);
                } else {
                    this.action.run();
                }
                return Unit.INSTANCE;
            case 12:
                final MutableState state2 = this.state;
                if (state2.getValue() != null) {
                    state2.setValue(null);
                } else {
                    this.action.run();
                }
                return Unit.INSTANCE;
            case 13:
                final MutableState $this$update$iv$iv = this.state;
                // The state is read but never changed: false runs the action, true does nothing,
                // and a null value throws on unboxing.
                if (!((Boolean) $this$update$iv$iv.getValue()).booleanValue()) {
                    this.action.run();
                }
                return Unit.INSTANCE;
            case 14:
                if (!((Boolean) this.state.getValue()).booleanValue()) {
                    this.action.run();
                }
                return Unit.INSTANCE;
            case 15:
                if (!((Boolean) this.state.getValue()).booleanValue()) {
                    this.action.run();
                }
                return Unit.INSTANCE;
            case 16:
                this.state.setValue(Boolean.FALSE);
                this.action.run();
                return Unit.INSTANCE;
            case 17:
                this.state.setValue(Boolean.FALSE);
                this.action.run();
                return Unit.INSTANCE;
            case 18:
                this.state.setValue(Boolean.FALSE);
                this.action.run();
                return Unit.INSTANCE;
            case 19:
                this.state.setValue(Boolean.FALSE);
                this.action.run();
                return Unit.INSTANCE;
            case 20:
                this.state.setValue(Boolean.FALSE);
                this.action.run();
                return Unit.INSTANCE;
            default:
                // Every kind not listed above, including negative values, falls back to clearing
                // the state and then running the action.
                this.state.setValue(Boolean.FALSE);
                this.action.run();
                return Unit.INSTANCE;
        }
    }
}
