package com.evvovia.aicartoon.dialog;

/**
 * Whatever delegate returns is dropped. Callers always receive u4.y_2.a instead.
 */
public final class UnitLambda implements h5.a_2 {
    public final h5.a_2 delegate;

    public final int type;

    /**
     * delegate must be non-null, because invoke calls it for every type.
     */
    public UnitLambda(int type, h5.a_2 delegate){
        this.type = type;
        this.delegate = delegate;
    }

    // 每种类型的处理相同：执行回调并返回 Unit
    @Override
    public Object invoke(){
        // Any int, including negatives, ends in a branch. An exception from delegate propagates
        // and nothing is returned.
        switch (type) {
            case 0 -> {
                delegate.invoke();
                return u4.y_2.a;
            }

            case 1 -> {
                delegate.invoke();
                return u4.y_2.a;
            }

            case 2 -> {
                delegate.invoke();
                return u4.y_2.a;
            }

            case 3 -> {
                delegate.invoke();
                return u4.y_2.a;
            }

            case 4 -> {
                delegate.invoke();
                return u4.y_2.a;
            }

            case 5 -> {
                delegate.invoke();
                return u4.y_2.a;
            }

            case 6 -> {
                delegate.invoke();
                return u4.y_2.a;
            }

            case 7 -> {
                delegate.invoke();
                return u4.y_2.a;
            }

            case 8 -> {
                delegate.invoke();
                return u4.y_2.a;
            }

            case 9 -> {
                delegate.invoke();
                return u4.y_2.a;
            }

            case 10 -> {
                delegate.invoke();
                return u4.y_2.a;
            }

            case 11 -> {
                delegate.invoke();
                return u4.y_2.a;
            }

            case 12 -> {
                delegate.invoke();
                return u4.y_2.a;
            }

            case 13 -> {
                delegate.invoke();
                return u4.y_2.a;
            }

            case 14 -> {
                delegate.invoke();
                return u4.y_2.a;
            }

            case 15 -> {
                delegate.invoke();
                return u4.y_2.a;
            }

            case 16 -> {
                delegate.invoke();
                return u4.y_2.a;
            }

            default -> {
                delegate.invoke();
                return u4.y_2.a;
            }
        }
    }
}
