package app.ui

import android.graphics.Bitmap
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import app.icons.AppTheme
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope

// The photo editor's parts that ImageEditContent and its canvas (ImagePreviewLambda) name. Points, text positions and
// stroke widths are fractions of the picture, as renderAnnotatedJpeg draws them into the saved JPEG.

/** Starting values of the drawing tool. */
object DrawingDefaults {
    /** A new stroke starts with no points. */
    @JvmField val initialPoints: List<Offset> = emptyList()
}

/** The brush and text colours, under the name the tool rows use. */
val PaletteColors: List<Color> get() = palette

private fun DrawScope.drawStroke(points: List<Offset>, color: Color, width: Float) {
    if (points.size < 2) return
    val path = Path()
    points.forEachIndexed { i, p -> if (i == 0) path.moveTo(p.x * size.width, p.y * size.height) else path.lineTo(p.x * size.width, p.y * size.height) }
    drawPath(path, color, style = Stroke(width * size.width, cap = StrokeCap.Round, join = StrokeJoin.Round))
}

/** Draws the stroke being drawn. */
class CurrentStrokeDraw(private val points: MutableState<out List<Any>>, private val color: MutableState<out Any>,
                        private val width: MutableFloatState) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = scope.drawStroke(points.value.map { it as Offset }, color.value as Color, width.floatValue)
}

/** Draws the finished strokes of the list (MultiLambda kind 4; a PhotoStroke's points and width are fractions of the canvas). */
@Suppress("UNCHECKED_CAST")
fun ListDrawLambda(kind: Int, strokes: List<Any>): DrawScope.() -> Unit =
    MultiLambda(kind, b0.q_2(strokes as SnapshotStateList<Any?>)).let { draw -> { draw(m0.d_2.of(this)) } }

/** Keeps the measured size of the preview. */
class StateSetterLambda(private val state: MutableState<IntSize>, private val kind: Int) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) { state.value = size }
}

/** Where a text mark sits on the preview of the measured size. */
class TextOffsetLambda(private val mark: PhotoTextMark, private val kind: Int, private val size: MutableState<IntSize>) : (Density) -> IntOffset {
    override fun invoke(density: Density) = IntOffset((mark.x * size.value.width).roundToInt(), (mark.y * size.value.height).roundToInt())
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

/** Dragging a text mark moves it across the picture (its place stays within the picture). */
class TextDragHandler(private val marks: SnapshotStateList<PhotoTextMark>, private val mark: PhotoTextMark,
                      private val box: MutableState<IntSize>, private val unused: Any?) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() = detectDragGestures { change, drag ->
        change.consume()
        val i = marks.indexOfFirst { it.id == mark.id }
        val box = box.value
        if (i >= 0 && box.width > 0 && box.height > 0) {
            val m = marks[i]
            marks[i] = m.copy(x = (m.x + drag.x / box.width).coerceIn(0f, 1f), y = (m.y + drag.y / box.height).coerceIn(0f, 1f))
        }
    }
}

/** The canvas of the editor: ImagePreviewLambda in the preview box. */
@Composable
@Suppress("UNCHECKED_CAST")
fun BoxWithConstraintsScope.EditCanvas(aspectRatio: Float, imageSize: MutableState<IntSize>, bitmap: Bitmap,
                                       texts: SnapshotStateList<PhotoTextMark>, strokes: SnapshotStateList<PhotoStroke>,
                                       points: MutableState<List<Offset>>, color: MutableState<Color>, width: MutableFloatState,
                                       tab: MutableState<EditTab>) =
    with(ImagePreviewLambda(aspectRatio, imageSize, bitmap, texts, strokes as SnapshotStateList<Any>,
        points as MutableState<List<Any>>, color as MutableState<Any>, width, tab)) { invoke() }

/** 完成: the edits rendered into a JPEG off the main thread (SaveDiaryAction's editor kind), then handed to [onResult]. */
@Suppress("UNCHECKED_CAST")
fun applyEdits(scope: CoroutineScope, busy: MutableState<Boolean>, onResult: (ByteArray) -> Unit, bitmap: Bitmap,
               strokes: SnapshotStateList<PhotoStroke>, texts: SnapshotStateList<PhotoTextMark>, rotation: MutableIntState,
               crop: MutableState<CropRatio>) =
    SaveDiaryAction(scope, busy, onResult as (Any?) -> Unit, bitmap, b0.q_2(strokes as SnapshotStateList<Any?>),
        b0.q_2(texts as SnapshotStateList<Any?>), rotation, crop).invoke()

/** The editor's 完成 as a coroutine block (bitmapProcessCoroutine); [crop] holds the CropRatio, [busy] the 生成中 flag. */
class BitmapProcessCoroutine(private val onResult: (Any?) -> Unit, private val bitmap: Bitmap, private val strokes: b0.q_2,
                             private val texts: b0.q_2, private val rotation: MutableIntState, private val crop: MutableState<*>,
                             private val busy: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) =
        bitmapProcessCoroutine(onResult, bitmap, strokes.a, texts.a, rotation, crop as MutableState<Boolean>, busy)
}

/** The JPEG of the edits, or null when rendering failed (BitmapSaveCoroutine's body). */
@Suppress("UNCHECKED_CAST")
fun bitmapSaveCoroutine(bitmap: Bitmap, strokes: SnapshotStateList<*>, texts: SnapshotStateList<*>, rotation: MutableIntState,
                        crop: MutableState<*>): ByteArray? =
    BitmapSaveCoroutine(bitmap, b0.q_2(strokes as SnapshotStateList<Any?>), b0.q_2(texts as SnapshotStateList<Any?>), R.d0_2(rotation),
        R.g0_2(crop as MutableState<Any?>), null).invokeSuspend(Unit) as ByteArray?

/** Switching the editor's tab (ActionHandler kind 16: leaving the brush drops the stroke being drawn). */
fun onTabSelected(points: MutableState<List<Offset>>, tab: EditTab, current: MutableState<EditTab>) = ActionHandler(tab, current, points, 16).invoke()

/** 撤销 in the crop row: the newest text goes first, then the strokes (DispatchTask2 kind 28). */
fun undoLastEdit(strokes: SnapshotStateList<PhotoStroke>, texts: SnapshotStateList<PhotoTextMark>) = DispatchTask2(texts, 28, strokes)()

// The 加一句字 dialog: its title, the field (focused when it opens) and the buttons.

@Composable
fun AddTextDialogTitle() = Text("加一句字")

@Composable
fun AddTextField(focus: FocusRequester, text: MutableState<String>) =
    OutlinedTextField(text.value, { text.value = it }, Modifier.focusRequester(focus), singleLine = true, placeholder = { Text("写在照片上的话") })

@Composable
@Suppress("UNCHECKED_CAST")
fun AddTextConfirmButton(texts: SnapshotStateList<PhotoTextMark>, text: MutableState<String>, color: MutableState<Color>,
                         visible: MutableState<Boolean>) =
    TextButton(AddTextSticker(texts as SnapshotStateList<Any>, color, visible, text)) { Text("添加", color = AppTheme.accent) }

@Composable
fun AddTextDismissButton(visible: MutableState<Boolean>) = TextButton({ visible.value = false }) { Text("取消") }
