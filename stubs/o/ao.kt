// Stub: `o.ao`, Compose's padding modifiers; Dp travels as Float and a set mask bit takes the default 0 dp.
package o

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.Dp
import ar.u

object ao {
    private fun dp(value: Float, mask: Int, bit: Int) = Dp(if (mask and (1 shl bit) != 0) 0f else value)

    fun a(modifier: u, horizontal: Float, vertical: Float, mask: Int, marker: Any?): u =
        u(modifier.modifier.padding(horizontal = dp(horizontal, mask, 0), vertical = dp(vertical, mask, 1)))

    fun a(modifier: u, start: Float, top: Float, end: Float, bottom: Float, mask: Int, marker: Any?): u =
        u(modifier.modifier.padding(dp(start, mask, 0), dp(top, mask, 1), dp(end, mask, 2), dp(bottom, mask, 3)))

    fun a(modifier: u, horizontal: Float, vertical: Float): u = a(modifier, horizontal, vertical, 0, null)
    fun a(modifier: u, all: Float): u = u(modifier.modifier.padding(Dp(all)))
}
