/*
 * Wraps a back-handler setup call as a no-argument ComposeAction, capturing the handler, the
 * enabled flag and a callback at construction. Kind 0 calls BackHandlerKt.a with a
 * ComposeBackHandler and a ComposeAction callback. Every other kind calls
 * PredictiveBackHandlerKt.c with a ComposePredictiveBackHandler and a ComposableFunction callback.
 */
package androidx.activity.compose;

import androidx.activity.compose.internal.BackHandlerCompat;

import core.LambdaFunction;
import functions.ComposableFunction;
import functions.ComposeAction;

public final class f_2
implements ComposeAction {
    // selects which wrapped call invoke() makes
    public final int a;
    public final BackHandlerCompat c;
    public final boolean b;
    /**
     * The callback is held as a LambdaFunction and narrowed only inside invoke, so a callback of
     * the wrong shape for the kind fails on the first invoke, not at construction.
     */
    public final LambdaFunction d;

    public f_2(BackHandlerCompat handler, boolean enabled, LambdaFunction callback, int kind) {
        this.a = kind;
        this.c = handler;
        this.b = enabled;
        this.d = callback;
    }

    @Override
    public final Object invoke() {
        // Kind 0 leaves the switch and reaches the back-handler branch below; all other values
        // take the predictive branch.
        switch (this.a) {
            default: {
                ComposePredictiveBackHandler composePredictiveBackHandler = (ComposePredictiveBackHandler)this.c;
                ComposableFunction composableFunction = (ComposableFunction)this.d;
                return PredictiveBackHandlerKt.c(composePredictiveBackHandler, this.b, composableFunction);
            }
            case 0: 
        }
        // Both casts in this branch must succeed together: the handler must be a
        // ComposeBackHandler and the callback must be a ComposeAction.
        ComposeBackHandler composeBackHandler = (ComposeBackHandler)this.c;
        ComposeAction composeAction = (ComposeAction)this.d;
        return BackHandlerKt.a(composeBackHandler, this.b, composeAction);
    }
}
