/*
 * Decodes a byte array into a CampaignSnapshot as a two-argument suspend lambda, using the shared
 * ApiClient.json instance and the snapshot's generated serializer. Each start goes through create,
 * which builds a fresh instance holding the same bytes and tag, and invoke runs that instance's
 * invokeSuspend with Unit. Serialization and illegal-argument failures are logged with the tag and
 * replaced by ServerBusyException.SERVER_ERROR. Every throwable leaves through rethrow unchanged.
 */
package app.ui;

import android.util.Log;

import strings.PathHelper;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import V4.Function2;
import text.StringUtil;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.DeserializationStrategy;
import com.lordalor.app.data.ApiClient;
import com.lordalor.app.data.ServerBusyException;
import jsonformat.CacheStore;

// 把字节解码成 CampaignSnapshot。
public final class BytesDecodeCoroutine extends SuspendLambda implements Function2 {
    /**
     * Read only to name the failing decode in the warning message.
     */
    public final String tag;
    /**
     * create passes this same array reference on, so every instance reads one shared buffer.
     */
    public final byte[] bytes;

    public BytesDecodeCoroutine(final byte[] bytes, final String tag, final Continuation continuation) {
        // Arity 2 matches invoke, which takes the scope and the continuation.
        super(2, continuation);
        this.bytes = bytes;
        this.tag = tag;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        // The scope argument o is ignored, since decoding needs only bytes and tag.
        return new BytesDecodeCoroutine(this.bytes, this.tag, continuation);
    }

    @Override
    public final Object invoke(final Object object, final Object object2) {
        return ((BytesDecodeCoroutine) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    // 解码失败时记日志并抛出服务端错误
    @Override
    public final Object invokeSuspend(final Object $result) {
        try {
            final String tag = this.tag;
            // A failed resume throws here, before any bytes are decoded.
            ResultKt.throwOnFailure($result);
            try {
                final CacheStore json = ApiClient.json;
                // The bytes are turned into a string first, so a problem in the text encoding and
                // a problem in the JSON both land in the catches below.
                final String payload = StringUtil.decodeToString(this.bytes);
                // Throws NullPointerException when ApiClient.json is null. The inner catches do
                // not match it, so it escapes through rethrow.
                json.getClass();
                return json.decodeFromString(payload, (DeserializationStrategy) CampaignSnapshot.Companion.serializer());
            } catch (final SerializationException ex) {
                Log.w("Zhaomu", PathHelper.formatMessage("\u89e3\u7801 ", tag, " \u5931\u8d25", "msg", "[API] "), (Throwable) ex);
                throw ServerBusyException.SERVER_ERROR;
            } catch (final IllegalArgumentException ex2) {
                Log.w("Zhaomu", PathHelper.formatMessage("\u89e3\u7801 ", tag, " \u5931\u8d25", "msg", "[API] "), (Throwable) ex2);
                throw ServerBusyException.SERVER_ERROR;
            }
        } catch (final Throwable thrown) {
            // This also passes the ServerBusyException thrown above through as-is. rethrow never
            // returns, and its RuntimeException return type lets this line end the path for the
            // compiler.
            throw rethrow(thrown);
        }
    }

    // 不声明受检异常，原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
