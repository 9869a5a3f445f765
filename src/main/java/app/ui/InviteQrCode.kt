package app.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/**
 * The invite link as a QR code that a camera can scan: dark modules on a white square with its quiet zone. size is the
 * side in dp (0 takes 168), margin the quiet zone in modules (0 takes the standard 4).
 */
@Composable
fun InviteQrCode(size: Float, margin: Int, modifier: Modifier?, link: String) {
    val matrix = remember(link, margin) {
        QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 0, 0, mapOf(EncodeHintType.MARGIN to (if (margin > 0) margin else 4)))
    }
    val side = if (size > 0f) size.dp else 168.dp
    Canvas((modifier ?: Modifier).size(side).background(Color.White).semantics { contentDescription = "邀请二维码" }) {
        val cell = this.size.width / matrix.width
        for (y in 0 until matrix.height) for (x in 0 until matrix.width) {
            if (matrix.get(x, y)) drawRect(Color.Black, Offset(x * cell, y * cell), Size(cell, cell))
        }
    }
}
