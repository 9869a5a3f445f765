/*
 * Coroutine body that finds the draft image for the directory named by AudioDirs.getDirName(). It
 * returns T4.l_2.M applied to that file, or null when no file exists. If the primary draftFile is
 * missing but a whisper-draft.jpg exists under draftFilesDir, it first passes both files to
 * T4.l_2.K and deletes the old one.
 */
package app.ui;

import com.lordalor.app.data.AudioDirs;
import com.lordalor.app.data.WhisperFileStore;
import java.io.File;

public final class DraftImageLoader extends O4.i_2 implements V4.e_2 {
    @Override
    public final M4.c_2 create(Object value, M4.c_2 continuation) {
        return new DraftImageLoader(2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DraftImageLoader) create((g5.x_2) scope, (M4.c_2) continuation)).invokeSuspend(H4.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        H4.a_2.e(result);
        File draftFile = WhisperFileStore.draftFile(AudioDirs.getDirName());
        if (!draftFile.exists()) {
            // Move a draft from the other location if only that one exists.
            File file = new File(new File(WhisperFileStore.draftFilesDir(), AudioDirs.getDirName()), "whisper-draft.jpg");
            if (file.exists()) {
                try {
                    T4.l_2.K(file, draftFile);
                    file.delete();
                } catch (Throwable error) {
                    H4.a_2.b(error);
                }
            }
        }
        // The file is checked again because the primary file now exists only if the step above
        // produced it. Otherwise the method returns null.
        if (!draftFile.exists()) {
            draftFile = null;
        }
        if (draftFile != null) {
            return T4.l_2.M(draftFile);
        }
        return null;
    }

    public DraftImageLoader(int arity, M4.c_2 continuation) {
        super(arity, continuation);
    }
}
