// Stub: `f.ad`, Compose's RepeatMode.Reverse.
package f

import androidx.compose.animation.core.RepeatMode

object ad {
    val b = RepeatMode.Reverse
}
