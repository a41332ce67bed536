// Stub: `ar.m_2`, Compose's materializeModifier (reachable from Java only).
package ar;

import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

public final class m_2 {
    private m_2() {
    }

    public static Modifier a(Z.n composer, u modifier) {
        return ComposedModifierKt.materializeModifier(composer.getComposer(), modifier.getModifier());
    }
}
