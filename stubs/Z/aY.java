// Stub: `Z.aY`, Compose's updateChangedFlags (internal to Kotlin, public to Java).
package Z;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class aY {
    private aY() {
    }

    public static int a(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
