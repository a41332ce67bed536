// Stub: `ar.e`, Compose's Alignment constants under their short names.
package ar

import androidx.compose.ui.Alignment

interface e {
    companion object a {
        fun m(): Alignment.Horizontal = Alignment.Start
        fun j(): Alignment.Vertical = Alignment.Top
        fun k(): Alignment.Vertical = Alignment.CenterVertically
        fun l(): Alignment.Vertical = Alignment.Bottom
    }
}
