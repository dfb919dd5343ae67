package com.evvovia.aicartoon.ui.page;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolder1253 {
    /**
     * This is built once at class load, and every caller shares the composable lambda.
     */
    public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(-1253431264, false, new androidx.compose.ui.text.d(16));
}
