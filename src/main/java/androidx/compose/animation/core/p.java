/*
 * Adapts a one-argument callback for a Transition: invoke casts its argument to
 * DisposableEffectScope and passes it with the Transition to TransitionKt.i for kind 0, or to
 * TransitionKt.f for any other kind.
 */
package androidx.compose.animation.core;

import androidx.compose.runtime.DisposableEffectScope;

public final class p implements functions.ComposeLambda1 {
    public final int kind;
    public final Transition transition;

    public p(Transition transition, int kind) {
        this.kind = kind;
        this.transition = transition;
    }

    @Override
    public final Object invoke(Object scope) {
        switch (kind) {
            case 0:
                return TransitionKt.i(transition, (DisposableEffectScope) scope);
            default:
                return TransitionKt.f(transition, (DisposableEffectScope) scope);
        }
    }
}
