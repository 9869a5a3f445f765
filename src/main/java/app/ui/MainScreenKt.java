package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

/** The main screen under the facade name its Kotlin callers use: the restart call and the chat-open setter. */
public final class MainScreenKt {
    private MainScreenKt() {}

    public static void MainScreen(int changed, Composer composer) {
        MainScreenHostKt.MainScreen(composer, changed);
    }

    @SuppressWarnings("unchecked")
    public static void setChatVisible(MutableState state, boolean visible) {
        state.setValue(visible);
    }
}
