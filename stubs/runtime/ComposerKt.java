// Stand-in alias for ComposerKt as the code names it: updateChangedFlags and getCompositionKey are both
// updateChangedFlags (RecomposeScopeImplKt, @PublishedApi internal).
package runtime;

public final class ComposerKt {
    public static int updateChangedFlags(int flags) { return RecomposeFlags.updateChangedFlags(flags); }
    public static int getCompositionKey(int flags) { return RecomposeFlags.updateChangedFlags(flags); }
}
