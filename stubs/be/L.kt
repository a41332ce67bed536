// Stub: `be.L`, Compose's SpanStyle(color, fontWeight, fontStyle); the colour is packed (compiled form).
package be

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle

class L(color: Long, fontWeight: bf.u?, fontStyle: Int?) {
    val style = SpanStyle(
        color = Color(color.toULong()),
        fontWeight = fontWeight?.weight,
        fontStyle = fontStyle?.let { FontStyle(it) },
    )
}
