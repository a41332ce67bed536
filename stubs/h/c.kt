// Stub: `h.c`, Compose's background modifier; colours travel as packed Long (compiled form) or `aA.o_2`.
package h

import androidx.compose.foundation.background
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import ar.u

object c {
    fun a(modifier: u?, color: Long, shape: Shape?, mask: Int, marker: Any?): u =
        u(modifier!!.modifier.background(Color(color.toULong()), if (mask and 2 != 0) RectangleShape else shape!!))

    fun a(modifier: u, color: aA.o_2): u = a(modifier, color.value, null, 2, null)
}
