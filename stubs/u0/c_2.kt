// Stand-in for an R8 merge bucket (minified u0.c_2), member by member: b = ui.geometry Offset(x, y) (packed),
// c0 = ui.draw shadow(...)$default, Z = runtime-saveable rememberSaveable(...)$default, U = CoroutineContext.plus,
// i = the app's own image compression (decode, scale the longer side down to maxDim, JPEG at quality).
package u0

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import java.io.ByteArrayOutputStream
import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlin.math.roundToInt

object c_2 {
    @JvmStatic fun b(x: Float, y: Float): Long = Offset(x, y).packedValue

    /** shadow(elevation, shape, clip, ambientColor, spotColor)$default; R8 folded clip, which the callers set apart with clip(). */
    @JvmStatic fun c0(modifier: Modifier?, elevation: Float, shape: Shape?, mask: Int): d0.q_2 =
        d0.q_2.of(modifier!!.shadow(elevation.dp, if (mask and 2 != 0) RectangleShape else shape!!, clip = false))

    @JvmStatic fun U(context: CoroutineContext, other: CoroutineContext): CoroutineContext = context.plus(other)

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun Z(inputs: Array<Any?>, saver: Saver<*, *>, init: Function0<*>, composer: Composer, changed: Int, mask: Int): Any? {
        val content: @Composable () -> Any? = {
            rememberSaveable(*inputs, saver = saver as Saver<Any, Any>, key = null, init = init as () -> Any)
        }
        return (content as (Composer, Int) -> Any?)(composer, 1)
    }

    @JvmStatic fun i(bytes: ByteArray, maxDim: Int, quality: Int): ByteArray? {
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
        val scale = maxDim.toFloat() / max(bitmap.width, bitmap.height)
        val scaled = if (scale < 1f) Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).roundToInt(),
            (bitmap.height * scale).roundToInt(), true) else bitmap
        return ByteArrayOutputStream().also { scaled.compress(Bitmap.CompressFormat.JPEG, quality, it) }.toByteArray()
    }
}
