/*
 * Holds the suspended state of UpdateStateCollector.handleUpdateState, namely the delivered result
 * and the step label. invokeSuspend stores the result, sets the top bit of label and calls
 * handleUpdateState again with this object.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepContinuation extends ContinuationImpl {
    public UpdateStateCollector repository;
    public Object result;
    public int label;
    public final UpdateStateCollector service;

    public StepContinuation(UpdateStateCollector service, Continuation continuation) {
        super(continuation);
        this.service = service;
    }

    // Resumes the suspended handleUpdateState call with the delivered result.
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.service.handleUpdateState(null, this);
    }
}
