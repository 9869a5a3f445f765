/*
 * Deletes one file as a suspend block. create binds a copy to a new continuation and scope, invoke
 * runs that copy's invokeSuspend, and invokeSuspend calls File.delete. A Throwable from delete
 * goes to H4.a_2.b, and the boolean that delete returns is discarded.
 */
package app.ui;

import java.io.File;

public final class DeleteFileEffect extends O4.i_2 implements V4.e_2 {
    public Object scope;
    public final File file;

    public DeleteFileEffect(File file, M4.c_2 continuation) {
        super(2, continuation);
        this.file = file;
    }

    @Override
    public final M4.c_2 create(Object scope, M4.c_2 continuation) {
        DeleteFileEffect deleteFileEffect = new DeleteFileEffect(this.file, continuation);
        deleteFileEffect.scope = scope;
        return deleteFileEffect;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DeleteFileEffect) create((g5.x_2) scope, (M4.c_2) continuation)).invokeSuspend(H4.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        g5.x_2 coroutineScope = (g5.x_2) this.scope;
        H4.a_2.e(result);
        File file = this.file;
        try {
            file.delete();
        } catch (Throwable error) {
            H4.a_2.b(error);
        }
        return H4.E_2.a;
    }
}
