/*
 * Publishes the current card as a share page through SyncService and offers its link to other
 * apps. Success marks the status DONE, stores the URL and opens a system chooser with a text
 * payload. Any failure marks it FAILED and shows a toast. ShareLinkCoroutine holds the sheet's
 * states and casts them before calling shareLink.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.lordalor.app.data.SyncService
import kotlinx.coroutines.CoroutineScope

suspend fun shareLink(
    context: Context,
    period: CardPeriod?,
    pageState: State<CardKind>,
    shareStatus: MutableState<SerializerFactory?>,
    shareUrl: MutableState<String?>,
) {
    // shareKey()!! throws when the card has no key; runCatching turns that, and any exception from
    // createSharePage, into a null URL.
    val url = runCatching {
        SyncService.createSharePage(pageState.value.shareKey()!!, ScreenComponents.buildReportMap(pageState.value, period))
    }.getOrNull()
    shareStatus.value = if (url != null) SerializerFactory.DONE else SerializerFactory.FAILED
    if (url != null) {
        shareUrl.value = url
        // For a title T and link U the shared text is "我们的T：U".
        val payload = "我们的" + pageState.value.title + "：" + url
        // An exception from startActivity, such as having no matching activity, becomes a toast
        // instead of propagating.
        runCatching {
            context.startActivity(Intent.createChooser(Intent("android.intent.action.SEND").apply {
                type = "text/plain"
                putExtra("android.intent.extra.TEXT", payload)
            }, "分享链接"))
        }.onFailure {
            Toast.makeText(context, "没有可用的分享应用", Toast.LENGTH_SHORT).show()
        }
    } else {
        Toast.makeText(context, "链接没生成成功，请稍后再试", Toast.LENGTH_SHORT).show()
    }
}

/** The coroutine InitAction's switcher 2 launches: shareLink on the sheet's states. */
class ShareLinkCoroutine(private val context: Context, private val period: CardPeriod?, private val style: State<*>,
                         private val status: MutableState<*>, private val link: MutableState<*>, completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The stored states must actually hold CardKind, SerializerFactory? and String? values.
     * Otherwise reading them inside shareLink throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) =
        shareLink(context, period, style as State<CardKind>, status as MutableState<SerializerFactory?>, link as MutableState<String?>)
}
