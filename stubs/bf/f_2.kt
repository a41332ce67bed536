// Stub: `bf.f_2`, Compose's FontFamily constants under their short names.
package bf

import androidx.compose.ui.text.font.FontFamily

class f_2 {
    companion object a {
        fun d(): FontFamily = FontFamily.Monospace
    }
}
