// Stub: `Z.i`, Compose's current composite key hash and invalidApplier.
package Z;

import androidx.compose.runtime.ComposablesKt;

public final class i {
    private i() {
    }

    public static long d(n composer, int changed) {
        return ComposablesKt.getCurrentCompositeKeyHashCode(composer.getComposer(), changed);
    }

    public static void a() {
        ComposablesKt.invalidApplier();
    }
}
