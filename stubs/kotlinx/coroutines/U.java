// Stub: `kotlinx.coroutines.U`, kotlinx.coroutines' delay called with an explicit continuation.
package kotlinx.coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class U {
    private U() {
    }

    public static Object a(long timeMillis, Continuation<? super Unit> continuation) {
        return DelayKt.delay(timeMillis, continuation);
    }
}
