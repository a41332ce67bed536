// Stub: `bl.c`, a real Compose Density under its short name.
package bl

import androidx.compose.ui.unit.Density

class c(private val density: Density) {
    /** toDp of a packed sp value, as the Dp's Float. */
    fun e_(sp: Long): Float = with(density) { u.unpack(sp).toDp().value }
}
