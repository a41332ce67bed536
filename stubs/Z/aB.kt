// Stub: `Z.aB`, a real Compose MutableState under its short name.
package Z

import androidx.compose.runtime.MutableState

class aB<T>(private val state: MutableState<T>) : bM_2<T>(state) {
    fun a(value: T) {
        state.value = value
    }
}
