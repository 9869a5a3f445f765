// Stand-in for androidx.compose.animation.ContentTransform(enter, exit).
package s

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition

fun v_2(enter: EnterTransition, exit: I_2): ContentTransform = ContentTransform(enter, exit.r)
