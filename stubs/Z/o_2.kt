// Stub: `Z.o_2`, the short name of Compose's ComposerKt source-information and trace calls.
package Z

import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

object o_2 {
    fun a(composer: n, sourceInformation: String) = sourceInformation(composer.composer, sourceInformation)
    fun a(composer: n, key: Int, sourceInformation: String) =
        sourceInformationMarkerStart(composer.composer, key, sourceInformation)
    fun a(composer: n) = sourceInformationMarkerEnd(composer.composer)
    fun b(): Boolean = isTraceInProgress()
    fun a(key: Int, dirty1: Int, dirty2: Int, info: String) = traceEventStart(key, dirty1, dirty2, info)
    fun c() = traceEventEnd()
}
