package app.ui

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.sp
import app.icons.AppTheme
import app.icons.paperBackground

// Names ScreenContent2 calls in another form than the one written: its chips' DispatchTask2 (second, kind, first),
// the state setters and the rows it draws. Cases 1-8 and else serve the alarm editor, savings, notices and the
// local-data switch; only case 9 (the settings page) has a host yet.

/** DispatchTask2 by the argument names ScreenContent2's chips use. */
fun DispatchTask2(destination: Any?, anchor: Int, state: MutableState<Any?>) = DispatchTask2(second = destination, kind = anchor, first = state)

/** Sets the state to the value handed on (20: the settings section the list opens; 16: the typed amount). */
@Suppress("UNCHECKED_CAST")
fun CallbackLambda(state: Any?, offset: Int): (Any?) -> Unit = { (state as MutableState<Any?>).value = it }

/** A switch on a Boolean state, set through Function1Lambda. */
@Suppress("UNCHECKED_CAST")
fun ActionLambda(state: MutableState<Any?>, offset: Int): V4.e_2 = V4.e_2 { c, changed ->
    val toggle = Function1Lambda(state, offset) as (Boolean) -> Unit
    composeIn(c, changed) { Switch(state.value as Boolean, toggle) }
    Unit
}

fun getIcMic(): ImageVector = Icons.Filled.Mic
fun getIcMicOff(): ImageVector = Icons.Filled.MicOff
fun getIcBell(): ImageVector = Icons.Filled.Notifications

/** A notice to confirm: its title and text. */
class ShareRequest(val title: String, val message: String)

@Composable
fun messageCard(request: ShareRequest, onConfirm: () -> Unit) = ScreenComponents.showMessageCard(request.title, request.message, onClick = onConfirm)

@Composable
fun showCaption(tag: String) = AccountScreenKt.showCaption(tag)

/** A titled row (AccountScreenKt.ShowTitledContent) with a trailing slot and no click. */
@Composable
fun ShowTitledContent(node: ImageVector, tag: String, style: Long, value: Boolean, radius: String?, inputColor: V4.e_2) =
    AccountScreenKt.ShowTitledContent(q0.g_2(node), tag, style, value, radius, inputColor)

/** A single-line field: [style] the placeholder, [part] the keyboard (9 decimal), [inputColor] the prefix. */
@Composable
fun TagChip(node: String?, value: (Any?) -> Unit, style: String, part: Int, enabled: Boolean, inputColor: String) =
    OutlinedTextField(node.orEmpty(), { value(it) }, enabled = enabled, singleLine = true,
        textStyle = AppTheme.bodyStyle(15.sp), placeholder = { Text(style) }, prefix = { Text(inputColor) },
        keyboardOptions = KeyboardOptions(keyboardType = if (part == 9) KeyboardType.Decimal else KeyboardType.Text))

fun Modifier.screenSurface(): Modifier = paperBackground()
