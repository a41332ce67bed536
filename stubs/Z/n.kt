// Stub: adapter that gives Compose's real Composer the short name `Z.n` the files call it by.
// Every member hands straight on to the wrapped Composer; the real runtime does the composing.
package Z

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.unit.Density

@OptIn(InternalComposeApi::class)
class n(val composer: Composer) {
    fun c(key: Int): n = n(composer.startRestartGroup(key))
    fun m(): Scope? = composer.endRestartGroup()?.let(::Scope)

    fun b(value: Any?): Boolean = composer.changed(value)
    fun b(value: Boolean): Boolean = composer.changed(value)
    fun c(value: Any?): Boolean = composer.changedInstance(value)
    fun e(value: Int): Boolean = composer.changed(value)
    fun a(parametersChanged: Boolean, flags: Int): Boolean = composer.shouldExecute(parametersChanged, flags)

    fun k() = composer.startDefaults()
    fun d(): Boolean = composer.defaultsInvalid
    fun l() = composer.endDefaults()
    fun o() = composer.skipToGroupEnd()

    fun v(): Any? = composer.rememberedValue()
    fun a(value: Any?) = composer.updateRememberedValue(value)

    /** Consumes [local]; a Density or ClipboardManager comes back in the short-named wrapper the files cast to. */
    fun a(local: CompositionLocal<*>): Any? = when (val value = composer.consume(local)) {
        is Density -> bl.c(value)
        is ClipboardManager -> aU.i(value)
        else -> value
    }
    fun w(): CompositionLocalMap = composer.currentCompositionLocalMap

    fun a(): Applier<*> = composer.applier
    fun q() = composer.startReusableNode()
    fun b(): Boolean = composer.inserting
    fun <T> a(factory: () -> T) = composer.createNode(factory)
    fun r() = composer.useNode()
    fun s() = composer.endNode()

    fun b(key: Int) = composer.startReplaceGroup(key)
    fun i() = composer.endReplaceGroup()
    fun a(key: Int, dataKey: Any?) = composer.startMovableGroup(key, dataKey)
    fun j() = composer.endMovableGroup()

    /** Runs a source-form composable with this composer: Kotlin calls one with an explicit composer only as a lambda. */
    @Suppress("UNCHECKED_CAST")
    internal fun compose(content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer, 0)

    class Scope(private val scope: ScopeUpdateScope) {
        fun a(block: (n, Int) -> Unit) = scope.updateScope { composer, changed -> block(n(composer), changed) }
    }

    companion object a {
        fun a(): Any? = Composer.Empty
    }
}
