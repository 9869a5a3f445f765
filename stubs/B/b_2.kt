// Stand-in for androidx.compose.foundation.lazy.grid.GridItemSpan(span).
package B

import androidx.compose.foundation.lazy.grid.GridItemSpan

fun b_2(span: Int): GridItemSpan = GridItemSpan(span)
