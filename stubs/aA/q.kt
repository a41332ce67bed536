// Stub: `aA.q`, Compose's Color(0xAARRGGBB) returning the packed colour (compiled form).
package aA

import androidx.compose.ui.graphics.Color

object q {
    fun a(argb: Long): Long = Color(argb).value.toLong()
}
