// Bridge: runs a source-form composable with a compiled-form caller's composer; Kotlin calls a composable with an
// explicit composer only through its lambda.
package compiled

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

@Suppress("UNCHECKED_CAST")
internal fun Composer.compose(content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(this, 0)
