/*
 * Coroutine block that opens a share chooser for a captured Intent and shows a short toast when
 * that fails. The chooser title is a fixed prefix joined to the card kind's displayName. The
 * outcome is wrapped in H4.m_2 and returned through invoke.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public final class ShareCoroutine extends O4.i_2 implements V4.e_2 {
    public Object L$0;
    public final Context $ctx;
    public final CardKind $s;
    public final Intent $send;

    public ShareCoroutine(Context context, Intent intent, CardKind cardKind, M4.c_2 continuation) {
        super(2, continuation);
        this.$ctx = context;
        this.$send = intent;
        this.$s = cardKind;
    }

    @Override
    public final M4.c_2 create(Object obj, M4.c_2 continuation) {
        ShareCoroutine coroutine = new ShareCoroutine(this.$ctx, this.$send, this.$s, continuation);
        coroutine.L$0 = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShareCoroutine) create((g5.x_2) obj, (M4.c_2) obj2)).invokeSuspend(H4.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        H4.a_2.e(obj);
        Context context = this.$ctx;
        Intent intent = this.$send;
        CardKind cardKind = this.$s;
        Object result;
        try {
            // String.concat throws NullPointerException on a null displayName, so a null there
            // takes the same catch path as a failed startActivity.
            context.startActivity(Intent.createChooser(intent, "分享这张".concat(cardKind.displayName)));
            result = H4.E_2.a;
        } catch (Throwable th) {
            result = H4.a_2.b(th);
        }
        // The toast shows when H4.m_2.a of the result is non-null, while the success path stores
        // H4.E_2.a as the result.
        if (H4.m_2.a(result) != null) {
            Toast.makeText(context, "没有可用的分享应用", Toast.LENGTH_SHORT).show();
        }
        return new H4.m_2(result);
    }
}
