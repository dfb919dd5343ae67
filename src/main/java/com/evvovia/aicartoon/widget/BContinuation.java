/*
 * Continuation state for TypewriterText's typeOut suspend function: the L, I, J and C fields keep
 * its locals across suspensions, and label records where to resume.
 */
package com.evvovia.aicartoon.widget;

public final class BContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    final TypewriterText typewriter;
    Object L$0;
    Object L$1;
    int I$0;
    int I$1;
    int I$2;
    long J$0;
    char C$0;
    char C$1;
    int label;
    Object result;

    public BContinuation(TypewriterText object, kotlin.coroutines.Continuation<Object> continuation) {
        super(continuation);
        this.typewriter = object;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the sign bit flags a resumption, which typeOut reads together with the stored
        // result.
        this.label |= Integer.MIN_VALUE;
        object = this.typewriter.typeOut(this);
        return object;
    }
}
