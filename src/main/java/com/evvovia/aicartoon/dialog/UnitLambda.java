/*
 * Adapts any no-argument Kotlin function to a Function0 whose call runs it once, on the calling
 * thread. The type chosen at construction only selects a switch branch, and every branch,
 * including default for negative or larger values, does the same two steps.
 */
package com.evvovia.aicartoon.dialog;

/**
 * Whatever delegate returns is dropped. Callers always receive Unit instead.
 */
public final class UnitLambda implements kotlin.jvm.functions.Function0<Object> {
    /**
     * Must be non-null, because invoke calls it without a check and a null delegate throws
     * NullPointerException there.
     */
    public final kotlin.jvm.functions.Function0<?> delegate;

    /**
     * Used only to pick the switch branch, so it never changes the outcome.
     */
    public final int type;

    public UnitLambda(int type, kotlin.jvm.functions.Function0<?> delegate){
        this.type = type;
        this.delegate = delegate;
    }

    // 每种类型的处理相同：执行回调并返回 Unit
    @Override
    public Object invoke(){
        // An exception thrown by delegate propagates out of invoke, and no Unit is returned in
        // that case.
        switch (type) {
            case 0 -> {
                delegate.invoke();
                return kotlin.Unit.INSTANCE;
            }

            case 1 -> {
                delegate.invoke();
                return kotlin.Unit.INSTANCE;
            }

            case 2 -> {
                delegate.invoke();
                return kotlin.Unit.INSTANCE;
            }

            case 3 -> {
                delegate.invoke();
                return kotlin.Unit.INSTANCE;
            }

            case 4 -> {
                delegate.invoke();
                return kotlin.Unit.INSTANCE;
            }

            case 5 -> {
                delegate.invoke();
                return kotlin.Unit.INSTANCE;
            }

            case 6 -> {
                delegate.invoke();
                return kotlin.Unit.INSTANCE;
            }

            case 7 -> {
                delegate.invoke();
                return kotlin.Unit.INSTANCE;
            }

            case 8 -> {
                delegate.invoke();
                return kotlin.Unit.INSTANCE;
            }

            case 9 -> {
                delegate.invoke();
                return kotlin.Unit.INSTANCE;
            }

            case 10 -> {
                delegate.invoke();
                return kotlin.Unit.INSTANCE;
            }

            case 11 -> {
                delegate.invoke();
                return kotlin.Unit.INSTANCE;
            }

            case 12 -> {
                delegate.invoke();
                return kotlin.Unit.INSTANCE;
            }

            case 13 -> {
                delegate.invoke();
                return kotlin.Unit.INSTANCE;
            }

            case 14 -> {
                delegate.invoke();
                return kotlin.Unit.INSTANCE;
            }

            case 15 -> {
                delegate.invoke();
                return kotlin.Unit.INSTANCE;
            }

            case 16 -> {
                delegate.invoke();
                return kotlin.Unit.INSTANCE;
            }

            default -> {
                delegate.invoke();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
