// Stand-in for androidx.compose.material3.TextFieldKt (minified O.a3_2): a = TextField(String, ...)$default as R8 reduced
// it (readOnly, label, supportingText, isError, visualTransformation and interactionSource dropped); the mask keeps the
// real positions.
package O

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

object a3_2 {
    /**
     * Unlike the library TextField, this stub takes no readOnly, label, supportingText, isError,
     * visualTransformation or interactionSource, so those always keep the library defaults, and it
     * ignores changed.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun a(value: String, onValueChange: Function1<*, *>, modifier: Modifier?, enabled: Boolean, textStyle: L0.L?,
                     placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?, prefix: Any?, suffix: Any?,
                     keyboardOptions: KeyboardOptions?, keyboardActions: KeyboardActions?, singleLine: Boolean, maxLines: Int,
                     minLines: Int, shape: Shape?, colors: TextFieldColors?, composer: Composer, changed: Int, default: Int) {
        fun on(bit: Int) = default and (1 shl bit) == 0
        val change = onValueChange as (String) -> Any?
        v1_2.call(composer) {
            TextField(value, { change(it) }, if (on(2)) modifier!! else Modifier, if (on(3)) enabled else true,
                textStyle = if (on(5)) textStyle!!.a else LocalTextStyle.current,
                placeholder = if (on(7)) v1_2.slot(placeholder) else null,
                leadingIcon = if (on(8)) v1_2.slot(leadingIcon) else null,
                trailingIcon = if (on(9)) v1_2.slot(trailingIcon) else null,
                prefix = if (on(10)) v1_2.slot(prefix) else null, suffix = if (on(11)) v1_2.slot(suffix) else null,
                keyboardOptions = if (on(15)) keyboardOptions!! else KeyboardOptions.Default,
                keyboardActions = if (on(16)) keyboardActions!! else KeyboardActions.Default,
                singleLine = if (on(17)) singleLine else false,
                maxLines = if (on(18)) maxLines else if (on(17) && singleLine) 1 else Int.MAX_VALUE,
                minLines = if (on(19)) minLines else 1,
                shape = if (on(21)) shape!! else TextFieldDefaults.shape,
                colors = if (on(22)) colors!! else TextFieldDefaults.colors())
        }
    }
}
