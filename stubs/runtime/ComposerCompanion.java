// Stand-in alias for androidx.compose.runtime.Composer.Companion: EMPTY = Composer.Empty.
package runtime;

public final class ComposerCompanion {
    public static final Object EMPTY = androidx.compose.runtime.Composer.Companion.getEmpty();
}
