/*
 * Defers one call of a captured Interaction callback. The constructor stores the function, the
 * interaction and a kind number, and a() later passes that interaction to the function and returns
 * Unit.a, dropping whatever the function returns.
 */
package app.ui;

import V4.Function0;
import kotlin.jvm.functions.Function1;
import com.lordalor.app.data.Interaction;
import H4.Unit;

/**
 * Deferred `f(arg)` invocation with a single captured argument.
 */
public final class ArgumentInvoker implements Function0 {
    /**
     * Chooses only which switch branch runs; 0 to 3 have their own cases, and any other int
     * reaches default.
     */
    public final int kind;
    public final Function1<Interaction, Unit> function;
    public final Interaction argument;

    /**
     * Arguments arrive as function, interaction, kind, which is not the field order.
     */
    public ArgumentInvoker(Function1 function1, Interaction interaction, int kind) {
        this.kind = kind;
        this.function = function1;
        this.argument = interaction;
    }

    @Override // V4.Function0
    public final Object a() {
        // Every kind makes the same call.
        switch (this.kind) {
            case 0:
                {
                    this.function.invoke(this.argument);
                    break;
                }
            case 1:
                {
                    this.function.invoke(this.argument);
                    break;
                }
            case 2:
                {
                    this.function.invoke(this.argument);
                    break;
                }
            case 3:
                {
                    this.function.invoke(this.argument);
                    break;
                }
            default:
                {
                    this.function.invoke(this.argument);
                    break;
                }
        }
        return Unit.a;
    }
}
