/*
 * Packs a composable call that needs up to four objects plus an int of flags, and dispatches on
 * kind when invoked with a Composer and the changed flags. Kind 0 calls TransitionKt.b and kind 1
 * calls ComposableLambdaImpl.n, each returning the callee's result. Any other kind calls
 * LoginAct.LoginPage and returns unit.
 */
package androidx.compose.animation.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import com.evvovia.aicartoon.ui.act.LoginAct;
import com.evvovia.aicartoon.ui.vm.LoginVM;

import common.UnitValue;

public final class q implements functions.ComposableFunction {
    public final int kind;
    public final Object receiver;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int flags;

    /**
     * Fixes kind 1 and is the only constructor whose parameter type constrains the receiver, here
     * to ComposableLambdaImpl.
     */
    public q(ComposableLambdaImpl receiver, Object first, Object second, Object third, Object fourth, int flags) {
        this.kind = 1;
        this.receiver = receiver;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object anyChanged) {
        int kind = this.kind;
        Object fourth = this.fourth;
        Object third = this.third;
        Object receiver = this.receiver;
        switch (kind) {
            case 0:
                Transition transition = (Transition) receiver;
                Transition.TransitionAnimationState animationState = (Transition.TransitionAnimationState) third;
                FiniteAnimationSpec spec = (FiniteAnimationSpec) fourth;
                Composer transitionComposer = (Composer) composer;
                int transitionChanged = (Integer) anyChanged;
                // first and second are passed uncast, so their types are whatever the caller
                // stored. flags and the incoming changed value go through unchanged.
                return TransitionKt.b(transition, animationState, first, second, spec, flags, transitionComposer, transitionChanged);
            case 1:
                ComposableLambdaImpl lambda = (ComposableLambdaImpl) receiver;
                Composer lambdaComposer = (Composer) composer;
                int lambdaChanged = (Integer) anyChanged;
                return ComposableLambdaImpl.n(lambda, first, second, third, fourth, flags, lambdaComposer, lambdaChanged);
            // Any kind other than 0 or 1 lands here and reads the fields in a different order:
            // third is the Modifier, first the FocusRequester, second the LoginVM and fourth the
            // action.
            default:
                LoginAct act = (LoginAct) receiver;
                Modifier modifier = (Modifier) third;
                FocusRequester focusRequester = (FocusRequester) first;
                LoginVM vm = (LoginVM) second;
                functions.ComposeAction action = (functions.ComposeAction) fourth;
                Composer loginComposer = (Composer) composer;
                ((Integer) anyChanged).getClass();
                act.LoginPage(modifier, focusRequester, vm, action, loginComposer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return UnitValue.INSTANCE;
        }
    }

    /**
     * Takes third before first and second, the same order in which the default branch passes the
     * Modifier ahead of the others. Kind is stored as given.
     */
    public q(Object receiver, Object third, Object first, Object second, Object fourth, int flags, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.third = third;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.flags = flags;
    }
}
