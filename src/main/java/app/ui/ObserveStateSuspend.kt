/*
 * Passes the receiver and a kind-1 GraphicsLayerLambda over src and dst to w.c1_2.d.
 */
package app.ui

import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableState

suspend fun w0.B_2.observeStateSuspend(src: R.c0_2, dst: R.Y_2<Any?>) {
    w.c1_2.d(this, GraphicsLayerLambda(src, dst, 1))
}
