// Stub: `o.k_2`, Compose's content-less Box, in compiled call form and in source form.
package o

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import ar.u

object k_2 {
    fun a(modifier: u, composer: Z.n, changed: Int) = composer.compose { Box(modifier.modifier) }

    @Composable
    fun a(modifier: u) = Box(modifier.modifier)
}
