// Stub: `aU.k_2`, Compose's LocalDensity and LocalClipboardManager under their short names.
package aU

import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

object k_2 {
    fun e(): CompositionLocal<Density> = LocalDensity

    @Suppress("DEPRECATION")
    fun b(): CompositionLocal<ClipboardManager> = LocalClipboardManager
}
