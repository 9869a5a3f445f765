/*
 * A coroutine body that reads a file's bytes with T4.l_2.M, deletes the file whatever the read
 * outcome, and returns the bytes or null. create builds a fresh instance for the same file and
 * stores the scope on it; invoke builds one and runs invokeSuspend straight away.
 */
package app.ui;

import java.io.File;

public final class ReadAndDeleteFile extends O4.SuspendLambda implements V4.Function2 {
   public final File file;
   public Object scope;

   public ReadAndDeleteFile(File file, M4.Continuation continuation) {
      super(2, continuation);
      this.file = file;
   }

   @Override
   public final M4.Continuation create(Object scope, M4.Continuation continuation) {
      ReadAndDeleteFile task = new ReadAndDeleteFile(this.file, continuation);
      task.scope = scope;
      return task;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((ReadAndDeleteFile) create((g5.CoroutineScope) scope, (M4.Continuation) continuation)).invokeSuspend(H4.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object p0) {
      g5.CoroutineScope scope = (g5.CoroutineScope) this.scope;
      H4.a_2.e(p0);
      File file = this.file;

      try {
         // Any Throwable from the read is caught and replaced by the value of H4.a_2.b, so the
         // delete below still runs.
         p0 = T4.l_2.M(file);
      } catch (Throwable e) {
         p0 = H4.a_2.b(e);
      }

      // a failed read yields null
      Object content = p0;
      if (p0 instanceof kotlin.Result.Failure) {
         content = null;
      }

      byte[] bytes = (byte[]) content;
      // The delete runs after both a successful and a failed read, and its boolean result is not
      // checked.
      file.delete();
      return content;
   }
}
