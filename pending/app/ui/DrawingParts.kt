package app.ui

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/** Starting values of the drawing tool. */
object DrawingDefaults {
    /** A new stroke starts with no points. */
    @JvmField val initialPoints: List<Offset> = emptyList()
}

/** Draws the stroke being drawn; its points are fractions of the canvas size, its width in dp. */
class CurrentStrokeDraw(private val points: MutableState<out List<Any>>, private val color: MutableState<out Any>,
                        private val width: MutableFloatState) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = with(scope) {
        val pts = points.value.map { it as Offset }
        if (pts.size < 2) return
        val path = Path()
        pts.forEachIndexed { i, p -> if (i == 0) path.moveTo(p.x * size.width, p.y * size.height) else path.lineTo(p.x * size.width, p.y * size.height) }
        drawPath(path, color.value as Color, style = Stroke(width.floatValue.dp2px(this), cap = StrokeCap.Round, join = StrokeJoin.Round))
    }

    private fun Float.dp2px(scope: DrawScope) = this * scope.density
}

/** Drawing on the photo: a drag collects points (as fractions of the box); at its end the stroke is kept if it has two. */
class DrawGestureHandler(private val points: MutableState<List<Any>>, private val strokes: SnapshotStateList<Any>,
                         private val color: MutableState<Any>, private val width: MutableFloatState, private val unused: Any?) :
    PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        fun norm(o: Offset) = Offset((o.x / size.width).coerceIn(0f, 1f), (o.y / size.height).coerceIn(0f, 1f))
        @Suppress("UNCHECKED_CAST")
        val commit = CommitStroke(strokes, color as MutableState<Color>, width, points as MutableState<List<Offset>>)
        detectDragGestures(
            onDragStart = { points.value = DrawingDefaults.initialPoints + norm(it) },
            onDragEnd = { commit() },
            onDragCancel = { points.value = DrawingDefaults.initialPoints },
            onDrag = { change, _ -> change.consume(); points.value = points.value + norm(change.position) },
        )
    }
}
