// Stand-in for androidx.compose.foundation.text.KeyboardOptions' defaults constructor; only keyboardType (the
// KeyboardType value, 0 = Unspecified .. 9 = Decimal) is given.
package G

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType

fun Z_2(capitalization: Int, keyboardType: Int, mask: Int): KeyboardOptions = KeyboardOptions(
    keyboardType = listOf(KeyboardType.Unspecified, KeyboardType.Text, KeyboardType.Ascii, KeyboardType.Number,
        KeyboardType.Phone, KeyboardType.Uri, KeyboardType.Email, KeyboardType.Password, KeyboardType.NumberPassword,
        KeyboardType.Decimal)[keyboardType]
)
