// Stub: `o.aK`, Compose's Spacer in its compiled call form.
package o;

import androidx.compose.foundation.layout.SpacerKt;

public final class aK {
    private aK() {
    }

    public static void a(ar.u modifier, Z.n composer, int changed) {
        SpacerKt.Spacer(modifier.getModifier(), composer.getComposer(), changed);
    }
}
