// Stub: `o.e`, Compose's Arrangement constants under their short names.
package o

import androidx.compose.foundation.layout.Arrangement

interface e {
    typealias e_2 = Arrangement.HorizontalOrVertical

    companion object a {
        fun a(): Arrangement.Horizontal = Arrangement.Start
        fun c(): Arrangement.Vertical = Arrangement.Top
        fun g(): Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween
    }
}
