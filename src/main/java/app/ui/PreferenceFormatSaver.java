package app.ui;

import android.content.SharedPreferences;

/**
 * Coroutine that stores the selected share format in SharedPreferences
 * under the key "share.lastFormat".
 */
public final class PreferenceFormatSaver extends O4.i_2 implements V4.e_2 {
    /** Captured SharedPreferences for writing the format key. */
    public final SharedPreferences preferences;
    /** State holding the selected CardFormat. */
    public final R.Y_2 formatState;

    /**
     * Arity 2 matches invoke(scope, continuation). completion is forwarded to the base class.
     */
    public PreferenceFormatSaver(SharedPreferences preferences, R.Y_2 formatState, M4.c_2 completion) {
        super(2, completion);
        this.preferences = preferences;
        this.formatState = formatState;
    }

    @Override
    public M4.c_2 create(Object p0, M4.c_2 p1) {
        return new PreferenceFormatSaver(preferences, formatState, p1);
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        // Each invocation builds a fresh instance through create(). The captured preferences and
        // state are shared, but no coroutine state carries over.
        PreferenceFormatSaver saver = (PreferenceFormatSaver) create(p0, (M4.c_2) p1);
        kotlin.Unit unit = H4.E_2.a;
        saver.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object result) {
        H4.a_2.e(result);
        SharedPreferences.Editor editor = preferences.edit();
        // The enum constant name is stored, so renaming a CardFormat constant changes what is
        // written. The state must hold a non-null CardFormat, or this throws.
        editor.putString("share.lastFormat", ((CardFormat) formatState.getValue()).name());
        // apply() writes in the background and reports no failure to the caller.
        editor.apply();
        return H4.E_2.a;
    }
}
