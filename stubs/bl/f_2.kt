// Stub: `bl.f_2`, Compose's Dp under its short name; the compiled form passes Dp as its Float value.
package bl

import androidx.compose.ui.unit.dp

class f_2(val value: Float) {
    companion object {
        fun d(value: Int): Float = value.dp.value
    }
}
