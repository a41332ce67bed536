// Stub: `bk.i`, Compose's TextAlign constants as their Int values (compiled form).
package bk

import androidx.compose.ui.text.style.TextAlign

class i {
    companion object a {
        // A value class hashes as its underlying Int, which is the compiled form's TextAlign.
        fun f(): Int = TextAlign.End.hashCode()

        internal fun of(value: Int): TextAlign = TextAlign.values().first { it.hashCode() == value }
    }
}
