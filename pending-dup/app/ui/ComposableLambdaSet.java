/*
 * Holds the seven arguments for ChimeScreensKt.alarmPanel and replays that call each time it is
 * invoked with a composer, so the panel can be drawn again later with the same content, callbacks,
 * repeat flag and flag values.
 */
package app.ui;

public final class ComposableLambdaSet implements V4.Function2 {
    public final V4.a_2 content;
    public final V4.Function1 changed;
    public final V4.Function1 enabled;
    public final V4.Function1 flags;
    public final boolean repeat;
    public final int changedFlags;
    public final int defaultFlags;

    public ComposableLambdaSet(V4.a_2 content, V4.Function1 changed, V4.Function1 enabled, V4.Function1 flags, boolean repeat, int changedFlags, int defaultFlags) {
        this.content = content;
        this.changed = changed;
        this.enabled = enabled;
        this.flags = flags;
        this.repeat = repeat;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composedParamCount, Object composedParamFlags) {
        // The first argument is cast to R.Composer and the second is not read. changedFlags is
        // OR-ed with 1 before going through W, and defaultFlags is passed unchanged.
        ChimeScreensKt.alarmPanel(
                this.content,
                this.changed,
                this.enabled,
                this.flags,
                this.repeat,
                (R.Composer) composedParamCount,
                R.e_2.W(this.changedFlags | 1),
                this.defaultFlags
        );
        return H4.Unit.INSTANCE;
    }
}
