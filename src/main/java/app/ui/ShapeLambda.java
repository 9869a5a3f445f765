/*
 * Function2 that, given a Composer, calls ChatComposables.recordingButtonRow with a captured
 * VoiceRecorder, two Function1 callbacks, a content lambda and a Modifier, in that order.
 */
package app.ui;

import R.Composer;
import runtime.RecomposeFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

public final class ShapeLambda implements Function2 {
    public final Function2 content;

    public final VoiceRecorder owner;

    public final int flags;

    public final Function1 second;

    public final Function1 first;

    public final Modifier style;

    public ShapeLambda(final VoiceRecorder voiceRecorder, final Function1 function1, final Function1 function2, final Function2 function3, final Modifier modifier, final int i) {
        this.owner = voiceRecorder;
        this.first = function1;
        this.second = function2;
        this.content = function3;
        this.style = modifier;
        this.flags = i;
    }

    @Override
    public final Object invoke(final Object $composer, final Object $changed) {
        final Composer composer = (Composer) $composer;
        ((Integer) $changed).getClass();
        // Passes on the flags given at construction with bit 0 forced on before conversion, so
        // stored flags of 6 become 7. $changed is only required to be a non-null Integer.
        final int u = RecomposeFlags.updateChangedFlags(this.flags | 0b1);
        ChatComposables.recordingButtonRow(this.owner, this.first, this.second, this.content, this.style, composer, u);
        return Unit.INSTANCE;
    }
}
