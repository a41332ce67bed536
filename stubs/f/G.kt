// Stub: `f.G`, Compose's LinearEasing.
package f

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearEasing

object G {
    fun d(): Easing = LinearEasing
}
