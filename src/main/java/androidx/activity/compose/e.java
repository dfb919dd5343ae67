/*
 * Captures two objects and, on invoke, forwards them with the given scope to one of three effect
 * functions chosen by kind. Kinds 0 and 1 both pair a BackHandlerDispatcherCompat with a
 * ComposeBackHandler but take different scope types: DisposableEffectScope for kind 0 and
 * LifecycleStartStopEffectScope for kind 1. Any other kind pairs a FullyDrawnReporter with a
 * ComposeAction.
 */
package androidx.activity.compose;

import androidx.activity.FullyDrawnReporter;
import androidx.activity.compose.internal.BackHandlerDispatcherCompat;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;

import functions.ComposeAction;
import functions.ComposeLambda1;

public final class e
implements ComposeLambda1 {
    // selects which wrapped call invoke() makes
    public final int a;
    public final Object b;
    public final Object c;

    /**
     * Unlike the sibling classes, this constructor takes the kind first. For the default kind, the
     * parameters named dispatcher and handler actually hold a reporter and an action.
     */
    public e(int kind, Object dispatcher, Object handler) {
        this.a = kind;
        this.b = dispatcher;
        this.c = handler;
    }

    @Override
    public final Object invoke(Object object) {
        // Kind 0 is an empty label at the end of the switch, so it reaches the final return; any
        // kind other than 0 or 1 takes the default.
        switch (this.a) {
            default: {
                return ReportDrawnKt.b((FullyDrawnReporter)this.b, (ComposeAction)this.c, (DisposableEffectScope)object);
            }
            case 1: {
                return BackHandlerKt.e((BackHandlerDispatcherCompat)this.b, (ComposeBackHandler)this.c, (LifecycleStartStopEffectScope)object);
            }
            case 0: 
        }
        return BackHandlerKt.d((BackHandlerDispatcherCompat)this.b, (ComposeBackHandler)this.c, (DisposableEffectScope)object);
    }
}
