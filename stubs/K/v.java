// Stub: `K.v`, Compose's DisableSelection(content) in its compiled call form.
package K;

import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class v {
    private v() {
    }

    @SuppressWarnings("unchecked")
    public static void a(Function2<?, ?, ?> content, Z.n composer, int changed) {
        SelectionContainerKt.DisableSelection((Function2<? super Composer, ? super Integer, Unit>) content,
            composer.getComposer(), changed);
    }
}
