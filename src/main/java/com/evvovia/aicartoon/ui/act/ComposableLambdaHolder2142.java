/*
 * Holds one composable lambda that is built once, when the class loads, with a fixed key and
 * tracking turned off.
 */
package com.evvovia.aicartoon.ui.act;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolder2142 {
    public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(2142680496, false, new androidx.compose.foundation.contextmenu.b(7));
}
