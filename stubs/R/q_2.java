// Stand-in for androidx.compose.runtime.Composer (minified R.q_2 = Composer merged with its impl): wraps the real
// composer, forwards every call, and adds the minified members; O = inserting, P = compoundKeyHash.
package R;

import androidx.compose.runtime.*;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.tooling.CompositionData;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.*;

@SuppressWarnings({"rawtypes", "unchecked"})
public class q_2 implements Composer {
    public final Composer real;
    public boolean O;
    // O and P are copies refreshed by s(); after a call that does not run s(), such as
    // sourceInformation or apply, they still hold the values from the last refresh, whereas the
    // library's getters read the composer's current state.
    public int P;

    // A new wrapper per construction: wrapping one real composer twice gives two objects, each
    // with its own O and P.
    protected q_2(Composer real) { this.real = real; s(); }

    /** The wrapper for a composer handed over by real Compose (the same object if it already is one). */
    public static q_2 wrap(Composer c) { return c == null || c instanceof q_2 ? (q_2) c : new R.Composer(c); }

    /** Wraps a project lambda so that real Compose calling it passes a wrapper (the composer is the second-last argument). */
    public static Object lambda(Object block) { return block == null || block instanceof Fn ? block : new Fn(block, 0); }

    /** The same for a slot of known arity (a block such as Z.a_2 answers to several). */
    public static Object lambda(Object block, int arity) { return block == null ? null : new Fn(block instanceof Fn ? ((Fn) block).block : block, arity); }

    private void s() { O = real.getInserting(); P = real.getCompoundKeyHash(); }

    public final boolean B() { return getSkipping(); }
    public final void P() { skipToGroupEnd(); }
    public final Object K() { return rememberedValue(); }
    public final void f0(Object v) { updateRememberedValue(v); }
    public final q_2 X(int key) { return startRestartGroup(key); }
    public final void V(int key) { startReplaceGroup(key); }
    // p(true) ends a node and p(false) a replace group; the library has no single call for both.
    public final void p(boolean isNode) { if (isNode) endNode(); else endReplaceGroup(); }
    public final void Z() { startReusableNode(); }
    public final void i0() { useNode(); }
    public final void l(Function0 factory) { createNode(factory); }
    public final CompositionLocalMap m() { return getCurrentCompositionLocalMap(); }
    public final void R() { startDefaults(); }
    public final void q() { endDefaults(); }
    public final boolean z() { return getDefaultsInvalid(); }
    public final boolean f(Object v) { return changed(v); }
    public final boolean h(Object v) { return changedInstance(v); }
    public final boolean e(long v) { return changed(v); }
    public final boolean g(boolean v) { return changed(v); }
    public final boolean d(int v) { return changed(v); }
    public final boolean c(float v) { return changed(v); }
    /** consume(local); a Density or ColorScheme comes with the face its callers cast it to (X0.b_2, O.U_2). */
    public final Object k(CompositionLocal local) { return LocalFaces.of(consume(local)); }

    /** endRestartGroup(): the caller assigns the returned scope's block (field d) afterwards. */
    public final o0_2 t() {
        // The real scope gets its block here, before the caller sets d; the lambda reads d only
        // when Compose reruns the group, so an unset d then throws NullPointerException.
        ScopeUpdateScope scope = real.endRestartGroup(); s();
        if (scope == null) return null;
        o0_2 o = new o0_2();
        scope.updateScope((c, ch) -> { o.d.invoke(wrap(c), ch); return Unit.INSTANCE; });
        return o;
    }

    @Override public Applier<?> getApplier() { return real.getApplier(); }
    @Override public boolean getInserting() { return O = real.getInserting(); }
    @Override public boolean getSkipping() { boolean r = real.getSkipping(); s(); return r; }
    @Override public boolean getDefaultsInvalid() { boolean r = real.getDefaultsInvalid(); s(); return r; }
    @Override public RecomposeScope getRecomposeScope() { return real.getRecomposeScope(); }
    @Override public Object getRecomposeScopeIdentity() { return real.getRecomposeScopeIdentity(); }
    @Override public int getCompoundKeyHash() { return P = real.getCompoundKeyHash(); }
    @Override public long getCompositeKeyHashCode() { return real.getCompositeKeyHashCode(); }
    @Override public void startReplaceableGroup(int key) { real.startReplaceableGroup(key); s(); }
    @Override public void endReplaceableGroup() { real.endReplaceableGroup(); s(); }
    @Override public void startReplaceGroup(int key) { real.startReplaceGroup(key); s(); }
    @Override public void endReplaceGroup() { real.endReplaceGroup(); s(); }
    @Override public void startMovableGroup(int key, Object dataKey) { real.startMovableGroup(key, dataKey); s(); }
    @Override public void endMovableGroup() { real.endMovableGroup(); s(); }
    @Override public void startDefaults() { real.startDefaults(); s(); }
    @Override public void endDefaults() { real.endDefaults(); s(); }
    // Returns this wrapper and drops the real call's result, so callers keep working through the
    // wrapper.
    @Override public q_2 startRestartGroup(int key) { real.startRestartGroup(key); s(); return this; }
    @Override public ScopeUpdateScope endRestartGroup() { ScopeUpdateScope r = real.endRestartGroup(); s(); return r; }
    @Override public void insertMovableContent(MovableContent<?> value, Object parameter) { real.insertMovableContent(value, parameter); s(); }
    @Override public void insertMovableContentReferences(List<Pair<MovableContentStateReference, MovableContentStateReference>> refs) { real.insertMovableContentReferences(refs); s(); }
    @Override public void sourceInformation(String info) { real.sourceInformation(info); }
    @Override public void sourceInformationMarkerStart(int key, String info) { real.sourceInformationMarkerStart(key, info); }
    @Override public void sourceInformationMarkerEnd() { real.sourceInformationMarkerEnd(); }
    @Override public void skipToGroupEnd() { real.skipToGroupEnd(); s(); }
    @Override public void deactivateToEndGroup(boolean changed) { real.deactivateToEndGroup(changed); s(); }
    @Override public void skipCurrentGroup() { real.skipCurrentGroup(); s(); }
    @Override public void startNode() { real.startNode(); s(); }
    @Override public void startReusableNode() { real.startReusableNode(); s(); }
    @Override public <T> void createNode(Function0<? extends T> factory) { real.createNode(factory); s(); }
    @Override public void useNode() { real.useNode(); s(); }
    @Override public void endNode() { real.endNode(); s(); }
    @Override public void startReusableGroup(int key, Object dataKey) { real.startReusableGroup(key, dataKey); s(); }
    @Override public void endReusableGroup() { real.endReusableGroup(); s(); }
    @Override public void disableReusing() { real.disableReusing(); }
    @Override public void enableReusing() { real.enableReusing(); }
    @Override public int getCurrentMarker() { return real.getCurrentMarker(); }
    @Override public void endToMarker(int marker) { real.endToMarker(marker); s(); }
    @Override public <V, T> void apply(V value, Function2<? super T, ? super V, Unit> block) { real.apply(value, block); }
    @Override public Object joinKey(Object left, Object right) { return real.joinKey(left, right); }
    @Override public Object rememberedValue() { Object r = real.rememberedValue(); s(); return r; }
    @Override public void updateRememberedValue(Object value) { real.updateRememberedValue(value); s(); }
    @Override public boolean changed(Object v) { boolean r = real.changed(v); s(); return r; }
    @Override public boolean changed(boolean v) { boolean r = real.changed(v); s(); return r; }
    @Override public boolean changed(char v) { boolean r = real.changed(v); s(); return r; }
    @Override public boolean changed(byte v) { boolean r = real.changed(v); s(); return r; }
    @Override public boolean changed(short v) { boolean r = real.changed(v); s(); return r; }
    @Override public boolean changed(int v) { boolean r = real.changed(v); s(); return r; }
    @Override public boolean changed(float v) { boolean r = real.changed(v); s(); return r; }
    @Override public boolean changed(long v) { boolean r = real.changed(v); s(); return r; }
    @Override public boolean changed(double v) { boolean r = real.changed(v); s(); return r; }
    @Override public boolean changedInstance(Object v) { boolean r = real.changedInstance(v); s(); return r; }
    @Override public void recordUsed(RecomposeScope scope) { real.recordUsed(scope); }
    @Override public boolean shouldExecute(boolean parametersChanged, int flags) { boolean r = real.shouldExecute(parametersChanged, flags); s(); return r; }
    @Override public void recordSideEffect(Function0<Unit> effect) { real.recordSideEffect(effect); }
    @Override public CompositionLocalMap getCurrentCompositionLocalMap() { return real.getCurrentCompositionLocalMap(); }
    @Override public <T> T consume(CompositionLocal<T> key) { T r = real.consume(key); s(); return r; }
    @Override public void startProviders(ProvidedValue<?>[] values) { real.startProviders(values); s(); }
    @Override public void endProviders() { real.endProviders(); s(); }
    @Override public void startProvider(ProvidedValue<?> value) { real.startProvider(value); s(); }
    @Override public void endProvider() { real.endProvider(); s(); }
    @Override public CompositionData getCompositionData() { return real.getCompositionData(); }
    @Override public void collectParameterInformation() { real.collectParameterInformation(); }
    @Override public CancellationHandle scheduleFrameEndCallback(Function0<Unit> action) { return real.scheduleFrameEndCallback(action); }
    @Override public CompositionContext buildContext() { CompositionContext r = real.buildContext(); s(); return r; }
    @Override public CoroutineContext getApplyCoroutineContext() { return real.getApplyCoroutineContext(); }
    @Override public ControlledComposition getComposition() { return real.getComposition(); }
    @Override public void disableSourceInformation() { real.disableSourceInformation(); }

    /**
     * A project lambda as real Compose calls it: the composer argument (second-last) arrives wrapped. Its arity is the
     * block's, which Kotlin's cast to a function type checks (a content slot with a scope is called with three).
     */
    static final class Fn implements Function2, Function3, Function4, Function5, Function6, kotlin.jvm.internal.FunctionBase {
        final Object block;
        final int arity;
        Fn(Object block, int arity) { this.block = block; this.arity = arity; }
        private static Object w(Object c) { return c instanceof Composer ? wrap((Composer) c) : c; }
        @Override public int getArity() {
            if (arity > 0) return arity;
            if (block instanceof kotlin.jvm.internal.FunctionBase) return ((kotlin.jvm.internal.FunctionBase) block).getArity();
            // With arity 0 and a block that is no FunctionBase, the first matching interface wins:
            // a block implementing both Function2 and Function3 reports 2, and one implementing
            // none of Function2 to Function5 reports 6.
            return block instanceof Function2 ? 2 : block instanceof Function3 ? 3 : block instanceof Function4 ? 4 : block instanceof Function5 ? 5 : 6;
        }
        @Override public Object invoke(Object c, Object ch) { return ((Function2) block).invoke(w(c), ch); }
        @Override public Object invoke(Object a, Object c, Object ch) { return ((Function3) block).invoke(a, w(c), ch); }
        @Override public Object invoke(Object a, Object b, Object c, Object ch) { return ((Function4) block).invoke(a, b, w(c), ch); }
        @Override public Object invoke(Object a, Object b, Object d, Object c, Object ch) { return ((Function5) block).invoke(a, b, d, w(c), ch); }
        @Override public Object invoke(Object a, Object b, Object d, Object e, Object c, Object ch) { return ((Function6) block).invoke(a, b, d, e, w(c), ch); }
        /**
         * Equality ignores arity, so lambda(b, 2) and lambda(b, 3) are equal.
         */
        @Override public boolean equals(Object o) { return o instanceof Fn && ((Fn) o).block.equals(block); }
        @Override public int hashCode() { return block.hashCode(); }
    }
}
