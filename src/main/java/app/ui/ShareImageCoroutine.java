/*
 * Coroutine body that finds a photo's stored file and copies it into a memoir folder under the
 * cache directory. It returns a SEND Intent carrying a FileProvider URI for the copy, or null when
 * the stored file is missing. The body never suspends, so invoke returns that value directly.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import io.FileUtils;
import V4.Function2;
import kotlinx.coroutines.CoroutineScope;
import com.lordalor.app.data.PhotoMemory;
import com.lordalor.app.data.PhotoStorage;

// 把照片复制到缓存目录并生成分享用的 Intent；原文件不存在时返回 null。
public final class ShareImageCoroutine extends SuspendLambda implements Function2 {
    public final Context context;
    public final PhotoMemory item;

    public ShareImageCoroutine(final Context context, final PhotoMemory b, final Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.item = b;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new ShareImageCoroutine(this.context, this.item, continuation);
    }

    @Override
    public final Object invoke(final Object object, final Object object2) {
        return ((ShareImageCoroutine) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        final PhotoMemory b = this.item;
        ResultKt.throwOnFailure($result);
        final String fileName = b.fileName;
        final File photoFile = PhotoStorage.Instance.photoFile(fileName);
        // A missing file ends the work here, before any folder is made or any copy is written.
        if (!photoFile.exists()) {
            return null;
        }
        final Context context = this.context;
        final File file = new File(context.getCacheDir(), "memoir");
        // Creates the folder on first use. When the folder already exists, mkdirs changes nothing.
        file.mkdirs();
        // The copy keeps the original file name, so sharing the same photo again writes to the
        // same cache path. Nothing here catches an exception from the copy, so it leaves
        // invokeSuspend.
        final File file2 = new File(file, fileName);
        FileUtils.copyFile(photoFile, file2);
        // The authority is the package name plus .fileprovider. It must match a provider declared
        // for the app, or getUriForFile throws.
        final Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file2);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        intent.putExtra("android.intent.extra.STREAM", uri);
        intent.addFlags(1);
        return intent;
    }
}
