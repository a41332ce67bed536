// Stub: `Z.bM_2`, a read-only view of a real Compose State.
package Z

import androidx.compose.runtime.State

open class bM_2<T>(private val state: State<T>) {
    fun b(): T = state.value
}
