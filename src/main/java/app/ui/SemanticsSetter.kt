/*
 * One callback object whose kind chooses the action. Kinds 0–5 write accessibility semantics,
 * built from text, onto a SemanticsPropertyReceiver. Kind 6 clears category-refresh bookkeeping
 * for the id in text. Every other kind treats the argument as an Exception from a failed request.
 */
package app.ui

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import com.lordalor.app.data.ApiException
import com.lordalor.app.data.AppStore
import com.lordalor.app.data.CategoryRefresher

class SemanticsSetter(
    val kind: Int,
    val text: String,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (p1 as SemanticsPropertyReceiver).contentDescription = "切换场景，当前为$text"
            // When unpaired, text is ignored; when paired, an empty text falls back to the
            // no-memories phrase.
            1 -> (p1 as SemanticsPropertyReceiver).contentDescription = if (AppStore.isPaired()) {
                "我们的小世界，在一起 ${AppStore.getProfile().daysTogether()} 天；${text.ifEmpty { "还没有回忆" }}，点开看爱情线"
            } else {
                "我们的小世界，还没配对；点开看爱情线"
            }
            2 -> (p1 as SemanticsPropertyReceiver).contentDescription = if (AppStore.isPaired()) {
                "我们的小屋，在一起 ${AppStore.getProfile().daysTogether()} 天；${text.ifEmpty { "还没有回忆" }}，点开看爱情线"
            } else {
                "我们的小屋，还没配对；点开看爱情线"
            }
            3 -> (p1 as SemanticsPropertyReceiver).contentDescription = text
            4 -> (p1 as SemanticsPropertyReceiver).contentDescription = "正在$text"
            // The Image role is added so screen readers announce this element as a picture with
            // text as its label.
            5 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = text
                receiver.role = Role.Image
            }
            6 -> {
                // The id leaves the in-flight set first, so a later refresh can start again.
                CategoryRefresher.inFlight.remove(text)
                val lock = CategoryRefresher.results
                synchronized(lock) {
                    // A missing interactions entry counts as an empty set, which means the cached
                    // result is always dropped in that case.
                    val interactions = AppStore.getCategoryIds()["interactions"] as Set<*>? ?: emptySet<Any?>()
                    if (text !in interactions) lock.remove(text)
                }
            }
            else -> {
                val err = p1 as Exception
                // The login prompt appears only for auth failures. The pending key is removed for
                // every error.
                if (err is ApiException && CategoryRefresher.isAuthFailure(err)) {
                    AuthPrompt.show(err.detail)
                }
                AppStore.setPendingKeys(AppStore.getPendingKeys() - text)
            }
        }
    }
}
