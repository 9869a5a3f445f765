package app.ui;

import V4.Function0;
import kotlin.jvm.functions.Function1;
import com.lordalor.app.data.Gender;
import H4.Unit;

/**
 * Deferred `f(arg)` invocation with a single captured argument.
 */
public final class IndexedArgumentInvoker implements Function0 {
    public final int kind;
    public final Function1<Gender, Unit> function;
    public final Gender argument;

    /**
     * Parameters arrive as function, argument, kind. Kind 0 and every other value make the same
     * call.
     */
    public IndexedArgumentInvoker(Function1 function1, Gender gender, int kind) {
        this.kind = kind;
        this.function = function1;
        this.argument = gender;
    }

    /**
     * Always returns Unit after invoking the captured function once.
     */
    @Override // V4.Function0
    public final Object a() {
        // Every kind makes the same call.
        switch (this.kind) {
            case 0:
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
