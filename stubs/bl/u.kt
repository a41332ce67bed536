// Stub: `bl.u`, Compose's `Int.sp` returning the packed TextUnit (compiled form), and its unpacking.
package bl

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

object u {
    // A packed TextUnit keeps its unit type in bits 32-39 and the raw float bits of its value below.
    private const val SP = 0x1_0000_0000L
    private const val EM = 0x2_0000_0000L
    private const val TYPE_MASK = 0xFF_0000_0000L

    fun a(value: Int): Long = SP or (value.toFloat().toRawBits().toLong() and 0xFFFF_FFFFL)

    internal fun unpack(packed: Long): TextUnit = when (packed and TYPE_MASK) {
        SP -> TextUnit(Float.fromBits(packed.toInt()), TextUnitType.Sp)
        EM -> TextUnit(Float.fromBits(packed.toInt()), TextUnitType.Em)
        else -> TextUnit.Unspecified
    }
}
