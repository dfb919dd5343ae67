/*
 * Holds one ComposableLambda, created once when the class initializes with tracked set to false,
 * and shared by every reader.
 */
package com.evvovia.aicartoon;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdas {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-915047847, false, new androidx.compose.foundation.contextmenu.b(2));
}
