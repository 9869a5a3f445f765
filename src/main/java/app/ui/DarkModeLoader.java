/*
 * Works out whether the dark whisper background is on and writes the result to
 * CommonUtils.LocalBubbleEnabled. invoke builds a fresh instance via create, bound to the same
 * themeState, and runs invokeSuspend on it. Each run therefore reads the current theme state and
 * preference again.
 */
package app.ui;

import com.lordalor.app.data.AudioDirs;
import com.lordalor.app.data.AppPreferences;
import java.io.File;

public final class DarkModeLoader extends O4.i_2 implements V4.e_2 {
    public final R.Y_2 themeState;

    public DarkModeLoader(R.Y_2 themeState, M4.c_2 continuation) {
        super(2, continuation);
        this.themeState = themeState;
    }

    @Override
    public final M4.c_2 create(Object value, M4.c_2 continuation) {
        // The value argument is ignored; the new instance differs from this one only in its
        // continuation.
        return new DarkModeLoader(this.themeState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DarkModeLoader) create((g5.x_2) scope, (M4.c_2) continuation)).invokeSuspend(H4.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        H4.a_2.e(result);
        // Dark whisper background only applies when a background file is set
        CommonUtils.LocalBubbleEnabled.setValue(Boolean.valueOf((File) this.themeState.getValue() != null && AppPreferences.getPreferences().getBoolean(AudioDirs.getDirName().concat(".whisper.bgDark"), false)));
        // The flag is false when themeState holds null or the preference is absent, because
        // getBoolean is given false as its default.
        return H4.E_2.a;
    }
}
