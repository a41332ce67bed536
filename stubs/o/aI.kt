// Stub: `o.aI`, Compose's fillMaxWidth, width and height modifiers; Dp travels as Float (compiled form).
package o

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.Dp
import ar.u
import bl.f_2

object aI {
    fun a(modifier: u, fraction: Float, mask: Int, marker: Any?): u =
        u(modifier.modifier.fillMaxWidth(if (mask and 1 != 0) 1f else fraction))

    fun a(modifier: u, width: Float): u = u(modifier.modifier.width(Dp(width)))
    fun a(modifier: u, width: f_2): u = a(modifier, width.value)
    fun b(modifier: u, height: Float): u = u(modifier.modifier.height(Dp(height)))
    fun b(modifier: u, height: f_2): u = b(modifier, height.value)
}
