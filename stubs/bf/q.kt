// Stub: `bf.q`, Compose's FontStyle constants as their Int values (compiled form).
package bf

import androidx.compose.ui.text.font.FontStyle

class q {
    companion object a {
        fun b(): Int = FontStyle.Italic.value
        fun a(): Int = FontStyle.Normal.value
    }
}
