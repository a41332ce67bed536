// Stub: `Z.bE`, mutableStateOf in its compiled call form (policy defaulted by mask bit 2).
package Z

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

object bE {
    fun <T> a(value: T, policy: SnapshotMutationPolicy<T>?, mask: Int, marker: Any?): aB<T> =
        aB(mutableStateOf(value, if (mask and 2 != 0) structuralEqualityPolicy() else policy!!))
}
