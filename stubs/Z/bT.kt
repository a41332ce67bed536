// Stub: `Z.bT`, Compose's node Updater in its compiled call form; the updater is the composer itself.
package Z

import androidx.compose.runtime.Updater

@Suppress("UNCHECKED_CAST")
object bT {
    fun c(composer: n): n = composer
    fun <V> a(updater: n, value: V, setter: Any) =
        Updater<Any?>(updater.composer).set(value, setter as Any?.(V) -> Unit)
    fun b(updater: n, value: Int, setter: Any) =
        Updater<Any?>(updater.composer).set(value, setter as Any?.(Int) -> Unit)
    fun a(updater: n, action: Any) = Updater<Any?>(updater.composer).init(action as Any?.() -> Unit)
}
