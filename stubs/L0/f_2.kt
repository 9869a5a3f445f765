// Stand-in for androidx.compose.ui.text.AnnotatedString (minified L0.f_2): the $default constructor (text, spanStyles,
// mask); a is the real string.
package L0

import androidx.compose.ui.text.AnnotatedString

class f_2(text: String, spanStyles: List<AnnotatedString.Range<androidx.compose.ui.text.SpanStyle>>?, mask: Int) {
    @JvmField val a = if (mask and 2 != 0) AnnotatedString(text) else AnnotatedString(text, spanStyles!!)
}
