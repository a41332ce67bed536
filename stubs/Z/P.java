// Stub: `Z.P`, LaunchedEffect(key) { block } in its compiled call form, handed on to Compose.
package Z;

import androidx.compose.runtime.EffectsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class P {
    private P() {
    }

    @SuppressWarnings("unchecked")
    public static void a(Object key, Function2<?, ?, ?> block, n composer, int changed) {
        EffectsKt.LaunchedEffect(key,
            (Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?>) block,
            composer.getComposer(), changed);
    }
}
