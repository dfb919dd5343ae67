package com.evvovia.aicartoon.dialog;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DialogComposables {

    /**
     * The integers are the Compose keys for these shared lambdas, and false leaves them untracked.
     */
    public final static ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(745089598, false, new androidx.compose.foundation.contextmenu.b(3));

    public final static ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(-121095449, false, new androidx.compose.foundation.contextmenu.b(4));
}
