/*
 * A coroutine body that copies an interaction's stored photo into the shared Pictures collection
 * and returns whether the copy succeeded. It inserts a pending MediaStore row, streams the file
 * into it, then clears the pending flag. It returns false on API levels below 29, when the file is
 * missing, when insert or openOutputStream returns null, or when an Exception occurs while
 * copying. create builds a fresh task for a new continuation, and invoke runs it at once.
 */
package app.ui;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.lordalor.app.data.Interaction;
import com.lordalor.app.data.PhotoStorage;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;

public final class SaveImageToGallery extends O4.SuspendLambda implements V4.Function2 {
   public final Context context;
   public final Interaction interaction;

   public SaveImageToGallery(Context context, Interaction interaction, M4.Continuation continuation) {
      super(2, continuation);
      this.context = context;
      this.interaction = interaction;
   }

   @Override
   public final M4.Continuation create(Object scope, M4.Continuation continuation) {
      return new SaveImageToGallery(this.context, this.interaction, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((SaveImageToGallery) create((g5.CoroutineScope) scope, (M4.Continuation) continuation)).invokeSuspend(H4.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      H4.a_2.e(result);
      String fileName = this.interaction.getPhotoFileName();
      boolean saved = false;
      // MediaStore relative paths are only available from API 29
      if (Build.VERSION.SDK_INT >= 29) {
         File photoFile = PhotoStorage.Companion.photoFile(fileName);
         if (photoFile.exists()) {
            ContentValues values = new ContentValues();
            // The display name is built by q3.a_2.e from a prefix, a suffix and the current time
            // in milliseconds.
            values.put("_display_name", q3.a_2.e("zhaomu_", ".jpg", System.currentTimeMillis()));
            values.put("mime_type", "image/jpeg");
            // Places the image in a named subfolder of the standard Pictures directory.
            values.put("relative_path", Environment.DIRECTORY_PICTURES + "/朝暮恋人");
            // is_pending = 1 keeps the row hidden from other apps until the copy finishes and the
            // flag is reset to 0.
            values.put("is_pending", Integer.valueOf(1));
            ContentResolver resolver = this.context.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
               try {
                  OutputStream output = resolver.openOutputStream(uri);
                  if (output == null) {
                     // With no output stream, the empty row is removed and saved stays false.
                     resolver.delete(uri, null, null);
                  } else {
                     try {
                        FileInputStream input = new FileInputStream(photoFile);
                        try {
                           D5.l_2.m(input, output);
                        } catch (Throwable copyError) {
                           // Each stream is passed to I1.c_2.q with the error before the error is
                           // rethrown. The outer catch then removes the row.
                           I1.c_2.q(input, copyError);
                           throw copyError;
                        }
                        input.close();
                     } catch (Throwable streamError) {
                        I1.c_2.q(output, streamError);
                        throw streamError;
                     }

                     output.close();
                     values.clear();
                     // is_pending is set to 0 and saved to true only after both streams have
                     // closed. If the update throws, the row is deleted as well.
                     values.put("is_pending", Integer.valueOf(0));
                     resolver.update(uri, values, null, null);
                     saved = true;
                  }
               } catch (Exception e) {
                  // drop the half-written entry
                  resolver.delete(uri, null, null);
               }
            }
         }
      }
      // Returned as a boxed Boolean.
      return saved;
   }
}
