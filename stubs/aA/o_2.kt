// Stub: `aA.o_2`, a real Compose Color under its short name; the compiled form passes colours as packed Long.
package aA

import androidx.compose.ui.graphics.Color

class o_2(val value: Long) {
    val color: Color get() = Color(value.toULong())

    fun a(alpha: Float): o_2 = o_2(color.copy(alpha = alpha).value.toLong())

    companion object a {
        fun k(): Long = Color.Unspecified.value.toLong()
        fun d(): o_2 = o_2(Color.DarkGray.value.toLong())

        /** Color.copy in compiled form: a set mask bit keeps that channel of [color]. */
        fun a(color: Long, alpha: Float, red: Float, green: Float, blue: Float, mask: Int, marker: Any?): Long {
            val c = o_2(color).color
            return c.copy(
                alpha = if (mask and 1 != 0) c.alpha else alpha,
                red = if (mask and 2 != 0) c.red else red,
                green = if (mask and 4 != 0) c.green else green,
                blue = if (mask and 8 != 0) c.blue else blue,
            ).value.toLong()
        }
    }
}
