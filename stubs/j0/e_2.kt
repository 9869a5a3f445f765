// Stand-in for androidx.compose.ui.geometry.Size (minified j0.e_2): width/height -impl statics on the packed value.
package j0

import androidx.compose.ui.geometry.Size

object e_2 {
    @JvmStatic fun b(packed: Long): Float = Size(packed).height
    @JvmStatic fun d(packed: Long): Float = Size(packed).width
}
