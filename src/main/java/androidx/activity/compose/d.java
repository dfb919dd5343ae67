/*
 * Binds a back-handler object and an enabled flag so that an effect scope can be supplied later
 * through ComposeLambda1.invoke. Kind 0 forwards to BackHandlerKt.b with the handler cast to
 * ComposeBackHandler. Every other kind forwards to PredictiveBackHandlerKt.a with the handler cast
 * to ComposePredictiveBackHandler.
 */
package androidx.activity.compose;

import androidx.activity.compose.internal.BackHandlerCompat;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;

import functions.ComposeLambda1;

public final class d
implements ComposeLambda1 {
    // selects which wrapped call invoke() makes
    public final int a;
    /**
     * This field is declared as BackHandlerCompat, but each branch narrows it, so the object
     * passed in must be the subtype that matches its kind or invoke throws a ClassCastException.
     */
    public final BackHandlerCompat c;
    public final boolean b;

    public d(BackHandlerCompat handler, boolean enabled, int kind) {
        this.a = kind;
        this.c = handler;
        this.b = enabled;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.a) {
            default: {
                return PredictiveBackHandlerKt.a((ComposePredictiveBackHandler)this.c, this.b, (LifecycleStartStopEffectScope)object);
            }
            case 0: 
        }
        return BackHandlerKt.b((ComposeBackHandler)this.c, this.b, (LifecycleStartStopEffectScope)object);
    }
}
