// Stub: `ar.u`, a real Compose Modifier under its short name; the companion `u.b` is the empty Modifier.
package ar

import androidx.compose.ui.Modifier

open class u(val modifier: Modifier) {
    companion object b : u(Modifier)
}
