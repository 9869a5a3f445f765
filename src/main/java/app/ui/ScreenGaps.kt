package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.AppTheme
import app.icons.PaperComponentsKt
import com.lordalor.app.data.ApiException
import com.lordalor.app.data.AppStore

// Names the screen lambdas (ScreenLambda, ScreenContent, SemanticsSetter, SparkleDrawModifier, CallbackLambda,
// UiActionDispatcher) use for things that live here under other names.

/** The settings sub-pages, by the name the settings list opens them with. */
typealias SettingsPage = SettingsSection

/** Draw blocks that paint nothing (UiActionDispatcher's empty kinds), cached while an area is empty. */
typealias DrawCallbacks = UiActionDispatcher

/** CacheDrawScope.onDrawBehind under its minified name. */
@Suppress("UNCHECKED_CAST")
fun CacheDrawScope.a(block: Function1<*, *>): DrawResult = onDrawBehind { (block as (Any?) -> Any?)(this) }

/** Starring a whisper message: the star is toggled on the interaction with that id. */
class StarAction(override val interactionId: String) : InteractionAction

fun AppStore.toggleInteractionStar(id: String) { interactions.firstOrNull { it.id == id }?.let { toggleInteractionStar(it) } }

/** The messages still being sent (the keys a failed send leaves). */
fun AppStore.getPendingKeys(): Set<String> = pendingInteractionIds()
fun AppStore.setPendingKeys(keys: Set<String>) = setPendingInteractionIds(keys)

/** The server's own text of a failure. */
val ApiException.detail: String get() = rawMessage

/** An accessibility action that runs the callback and reports it handled (DelegatingAction's kinds 14 to 16). */
class CallbackActionLambda(private val callback: () -> Unit, private val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean { callback(); return true }
}

/** FlowRow content of the alarm editor (DialogContentLambda2's kind 1): the snooze chips, 5, 10 or 20 minutes, over an int state. */
class FlowRowContent(private val kind: Int, private val minutes: MutableIntState) : (FlowRowScope, Composer, Int) -> Unit {
    private val content: @Composable () -> Unit = {
        for (m in listOf(5, 10, 20)) PaperComponentsKt.SelectableChip("$m 分钟", minutes.intValue == m) { minutes.intValue = m }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: FlowRowScope, composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit)(composer, 0)
}

/** A row of the settings list: icon, title and chevron; the whole row opens it. */
@Composable
fun SettingsItem(icon: ImageVector, title: String, onClick: () -> Unit) =
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 20.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, null, Modifier.size(20.dp), tint = AppTheme.textPrimary)
        Spacer(Modifier.width(12.dp))
        Text(title, Modifier.weight(1f), style = AppTheme.textStyle(15.sp, color = AppTheme.textPrimary))
        Text("›", style = AppTheme.textStyle(16.sp, color = AppTheme.textTertiary))
    }

/** The days recorded together (the check-ins) the rating prompt waits for. */
fun AppStore.entries(): Set<java.time.LocalDate> = checkins
