// Stub: `bf.u`, Compose's FontWeight under its short name.
package bf

import androidx.compose.ui.text.font.FontWeight

class u(val weight: FontWeight) {
    companion object a {
        fun i() = u(FontWeight.Bold)
        fun h() = u(FontWeight.SemiBold)
        fun f() = u(FontWeight.Normal)
    }
}
