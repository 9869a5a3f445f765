/*
 * Sizes the preview box from the space available, then stacks the layers inside it. The bitmap
 * sits at the bottom, then the finished strokes, then the stroke in progress, a gesture layer in
 * draw mode, and draggable text on top. The layers are linked through shared snapshot state. The
 * gesture handler is given currentPoints, strokes and the pen settings, and the in-progress canvas
 * draws from the same ones. The onSizeChanged callback is given imageSize, which sets the text
 * size and is passed to the offset and drag objects of each overlay.
 */
package app.ui

import android.graphics.Bitmap
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

/**
 * 图片编辑器预览区域 (BoxWithConstraintsScope composable)
 *
 * 布局: 底层显示待编辑的图片
 * 其上叠加笔迹、绘制手势层和文字
 *
 * 预览框高度上限 = maxHeight * 0.55f, 按宽高比缩放
 */
class ImagePreviewLambda(
    private val aspectRatio: Float,
    private val imageSize: MutableState<IntSize>,
    private val bitmap: Bitmap,
    private val textOverlays: SnapshotStateList<TextOverlay>,
    private val strokes: SnapshotStateList<Any>,
    private val currentPoints: MutableState<List<Any>>,
    private val penColor: MutableState<Any>,
    private val penWidth: MutableFloatState,
    private val editMode: MutableState<EditMode>,
) {
    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        // Example: with maxWidth 300dp, maxHeight 800dp and aspectRatio 1.5, the cap is 440dp and
        // the fitted height is 200dp, so the box is 300×200. With aspectRatio 0.5 the fitted
        // height would be 600dp, over the cap, so the box becomes 220×440.
        var width = maxWidth
        var height = maxHeight * 0.55f
        val fittedHeight = width / aspectRatio
        if (fittedHeight > height) {
            width = height * aspectRatio
        } else {
            height = fittedHeight
        }

        // 预览容器 Box
        Box(
            modifier = Modifier
                .width(width)
                .height(height)
                .clip(RoundedCornerShape(10.dp))
                .onSizeChanged(remember { StateSetterLambda(imageSize, 5) }),
            contentAlignment = Alignment.Center,
        ) {
            // Crop fills the whole box even when the bitmap's own ratio differs from aspectRatio,
            // so the edges may be cut off.
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = "待编辑的照片",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )

            // 已完成的笔迹层
            Canvas(
                modifier = Modifier.fillMaxSize(),
                onDraw = remember { ListDrawLambda(4, strokes) },
            )

            // 正在绘制的笔迹
            if (currentPoints.value.isNotEmpty()) {
                // This canvas is composed only while points exist; when currentPoints becomes
                // empty it leaves the composition.
                Canvas(
                    modifier = Modifier.fillMaxSize(),
                    onDraw = remember { CurrentStrokeDraw(currentPoints, penColor, penWidth) },
                )
            }

            // 绘制模式下接收手势
            if (editMode.value == EditMode.DRAW) {
                // The pointerInput key is Unit and the handler is remembered once, so
                // recomposition does not restart the gesture coroutine; leaving draw mode removes
                // the layer altogether.
                Box(
                    modifier = Modifier.fillMaxSize().pointerInput(
                        Unit,
                        remember { DrawGestureHandler(currentPoints, strokes, penColor, penWidth, null) },
                    ),
                )
            }

            // 文字叠加层, 字号随预览宽度变化
            textOverlays.forEach { item ->
                val fontSize = with(LocalDensity.current) { (imageSize.value.width * 0.065f).toSp() }
                // The font size above is 6.5% of the measured pixel width, converted to sp through
                // density. A 600 px box gives 39 px text, so the text scales with the preview.
                val textStyle = TextStyle(
                    color = item.color,
                    fontSize = fontSize,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                )
                // Both objects are keyed on the item, so each overlay keeps its own pair, and a
                // different item instance gets new ones.
                val offsetLambda = remember(item) { TextOffsetLambda(item, 5, imageSize) }
                val dragHandler = remember(item) { TextDragHandler(textOverlays, item, imageSize, null) }
                // Drag handling restarts whenever the item id or the measured box size changes;
                // TopStart alignment makes the offset count from the top-left corner instead of
                // the center.
                Text(
                    text = item.text,
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .offset(offsetLambda)
                        .pointerInput(item.id, imageSize.value, dragHandler),
                    style = textStyle,
                )
            }
        }
    }
}
