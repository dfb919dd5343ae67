/*
 * Captures a back-handler dispatcher and a predictive back handler, then on invoke passes both,
 * with the incoming effect scope, to a PredictiveBackHandlerKt function. Kind 0 expects a
 * DisposableEffectScope and calls f. Any other kind expects a LifecycleStartStopEffectScope and
 * calls b.
 */
package androidx.activity.compose;

import androidx.activity.compose.internal.BackHandlerDispatcherCompat;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;

import functions.ComposeLambda1;

public final class i
implements ComposeLambda1 {
    // selects which wrapped call invoke() makes
    public final int a;
    public final BackHandlerDispatcherCompat b;
    public final ComposePredictiveBackHandler c;

    public i(BackHandlerDispatcherCompat backHandlerDispatcherCompat, ComposePredictiveBackHandler composePredictiveBackHandler, int kind) {
        this.a = kind;
        this.b = backHandlerDispatcherCompat;
        this.c = composePredictiveBackHandler;
    }

    @Override
    public final Object invoke(Object object) {
        // The incoming object is cast to the scope type of the chosen branch, so the caller must
        // pass the scope that matches the kind.
        switch (this.a) {
            default: {
                return PredictiveBackHandlerKt.b(this.b, this.c, (LifecycleStartStopEffectScope)object);
            }
            case 0: 
        }
        return PredictiveBackHandlerKt.f(this.b, this.c, (DisposableEffectScope)object);
    }
}
