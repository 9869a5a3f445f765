/*
 * Lets the user pan and zoom a bitmap inside a circular window, then cuts the matching square out
 * of the original bitmap. Scale and offset live in caller-owned state objects. Gestures and the −
 * and + buttons write both, always passing the offset through clampOffset so the image keeps
 * covering the window. The graphicsLayer reads the same states to draw the preview. The confirm
 * button turns the on-screen offset and the combined scale back into bitmap pixel coordinates and
 * hands the cropped copy to onRendered.
 */
package app.ui

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.PrimaryButton
import app.icons.TopBar
import app.icons.AppTheme as AppColors

// ── Avatar crop screen ────────────────────────────────────────────────────────
@Composable
internal fun AvatarCropScreen(
    onBack: () -> Unit,
    avatarBitmap: Bitmap,
    scaleState: MutableFloatState,
    offsetState: MutableState<Offset>,
    maxScale: Float,
    minScale: Float,
    cropSizePx: Float,
    baseScale: Float,
    cropSize: Dp,
    onRendered: (Bitmap) -> Unit,
) {
    Column(
        Modifier.fillMaxSize().background(AppColors.bg),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TopBar(title = "裁剪头像", modifier = Modifier.statusBarsPadding(), onBack = onBack)
        Text(
            "拖动调整位置，双指或按钮缩放",
            Modifier.fillMaxWidth().padding(vertical = 10.dp),
            textAlign = TextAlign.Center,
            style = TextStyle(fontSize = 12.sp, color = AppColors.textSecondary),
        )

        Box(
            Modifier.fillMaxWidth().weight(1f),
            contentAlignment = Alignment.Center,
        ) {
            Box(
                Modifier.size(cropSize).clip(CircleShape).background(AppColors.cropBackground)
                    .pointerInput(Unit) {
                        // Each event gives a pan in pixels and a zoom factor relative to the last
                        // event, so the scale is multiplied rather than set, then held within
                        // minScale..maxScale.
                        detectTransformGestures { _, pan, zoom, _ ->
                            val newScale = (scaleState.floatValue * zoom).coerceIn(minScale, maxScale)
                            scaleState.floatValue = newScale
                            // The offset is clamped against the new scale, so zooming out also
                            // pulls a shifted image back inside the window.
                            offsetState.value = clampOffset(offsetState.value + pan, newScale, cropSizePx)
                        }
                    },
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    bitmap = avatarBitmap.asImageBitmap(),
                    contentDescription = "头像预览",
                    modifier = Modifier.fillMaxSize().graphicsLayer {
                        // These states are read inside the layer block, so pan and zoom changes
                        // are applied when the layer draws.
                        scaleX = scaleState.floatValue
                        scaleY = scaleState.floatValue
                        translationX = offsetState.value.x
                        translationY = offsetState.value.y
                    },
                    contentScale = ContentScale.Crop,
                )
            }
        }

        Row(
            Modifier.fillMaxWidth().padding(horizontal = 32.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "−",
                Modifier.clip(CircleShape).clickable {
                    // A 0.1 step that is coerced to the range; the offset is re-clamped because a
                    // smaller scale shrinks the allowed pan. Example with a 600 px box: at 1.5 the
                    // limit is 150, and at 1.4 it is 120, so an x offset of 150 becomes 120.
                    val newScale = (scaleState.floatValue - 0.1f).coerceIn(minScale, maxScale)
                    scaleState.floatValue = newScale
                    offsetState.value = clampOffset(offsetState.value, newScale, cropSizePx)
                }.padding(horizontal = 14.dp, vertical = 4.dp),
                style = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.SemiBold, color = AppColors.primary),
            )
            // Shows the user scale with one decimal, formatted in the default locale.
            Text(
                "%.1f".format(scaleState.floatValue) + "×",
                style = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Medium, color = AppColors.textSecondary),
            )
            Text(
                "+",
                Modifier.clip(CircleShape).clickable {
                    val newScale = (scaleState.floatValue + 0.1f).coerceIn(minScale, maxScale)
                    scaleState.floatValue = newScale
                    offsetState.value = clampOffset(offsetState.value, newScale, cropSizePx)
                }.padding(horizontal = 14.dp, vertical = 4.dp),
                style = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.SemiBold, color = AppColors.primary),
            )
            Text(
                "复位",
                Modifier.clip(CircleShape).clickable {
                    // At scale 1 clampOffset allows no pan at all, so a zero offset is the only
                    // consistent value.
                    scaleState.floatValue = 1f
                    offsetState.value = Offset.Zero
                }.padding(horizontal = 10.dp, vertical = 6.dp),
                style = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, color = AppColors.textSecondary),
            )
        }
        PrimaryButton(
            "使用这张",
            {
                // Map the visible crop square back to bitmap pixels
                val totalScale = baseScale * scaleState.floatValue
                // The code treats totalScale as screen pixels per bitmap pixel, so dividing screen
                // lengths by it gives bitmap lengths.
                val offset = offsetState.value
                val side = (cropSizePx / totalScale).toInt()
                // The window centre sits at the bitmap centre shifted by the offset; a positive
                // offset moves the image right, so the left edge moves toward smaller x. Example:
                // a 1200×1200 bitmap, baseScale 0.5, user scale 2, a 600 px box and offset (100,
                // 0) give totalScale 1 and side 600. Then left = 600 − 400 = 200 and top = 600 −
                // 300 = 300.
                val left = maxOf(0, (avatarBitmap.width / 2f - (cropSizePx / 2f + offset.x) / totalScale).toInt())
                val top = maxOf(0, (avatarBitmap.height / 2f - (cropSizePx / 2f + offset.y) / totalScale).toInt())
                // The side is shrunk to fit what remains right of left and below top. In the
                // example above that is min(600, 1000, 900) = 600.
                val cropSide = minOf(side, avatarBitmap.width - left, avatarBitmap.height - top)
                // When nothing is left to crop, onRendered is not called and the button does
                // nothing.
                if (cropSide > 0) {
                    onRendered(Bitmap.createBitmap(avatarBitmap, left, top, cropSide, cropSide))
                }
            },
            modifier = Modifier.fillMaxWidth().navigationBarsPadding()
                .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 48.dp),
        )
        Spacer(Modifier.height(8.dp))
    }
}

/** Keeps the zoomed image covering the crop square. */
private fun clampOffset(offset: Offset, scale: Float, boxPx: Float): Offset {
    // The limit is half of how far the scaled image overflows the box. Example: a 600 px box at
    // scale 2 gives (1200 − 600) / 2 = 300. At scale 1 or below the limit is 0, which pins the
    // offset at zero.
    val limit = maxOf(0f, (boxPx * scale - boxPx) / 2f)
    return Offset(offset.x.coerceIn(-limit, limit), offset.y.coerceIn(-limit, limit))
}
