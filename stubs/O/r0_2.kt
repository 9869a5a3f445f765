// Stand-in for androidx.compose.material3.DatePickerDialog_androidKt (minified O.r0_2): a = DatePickerDialog(
// onDismissRequest, confirmButton, modifier, dismissButton, shape, tonalElevation, colors, properties, content). R8 folded
// the default mask: the arguments it passes as null (and the 0 elevation beside them) take the library defaults.
package O

import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

object r0_2 {
    @JvmStatic fun a(onDismissRequest: Function0<*>, confirmButton: Any, modifier: Modifier?, dismissButton: Any?, shape: Shape?,
                     tonalElevation: Float, colors: DatePickerColors?, properties: DialogProperties?, content: Any,
                     composer: Composer, changed: Int) = v1_2.call(composer) {
        DatePickerDialog({ onDismissRequest() }, v1_2.slot(confirmButton)!!, modifier ?: Modifier, v1_2.slot(dismissButton),
            shape ?: DatePickerDefaults.shape, if (tonalElevation == 0f) DatePickerDefaults.TonalElevation else tonalElevation.dp,
            colors ?: DatePickerDefaults.colors(), properties ?: DialogProperties(usePlatformDefaultWidth = false),
            v1_2.column(content))
    }
}
