// Stand-in alias for androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags (@PublishedApi internal).
package runtime;

public final class RecomposeFlags {
    public static int updateChangedFlags(int flags) { return androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags); }
}
