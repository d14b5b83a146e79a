/*
 * Holds the state of a suspended getLastPosition call on a repository: the value it resumes with,
 * its step label and a saved repository reference.
 */
package app.evdaro;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dormevan.brimedex.domain.BrimeDexFloatingButtonRepositoryImpl", f = "BrimeDexFloatingButtonRepositoryImpl.kt", l = {34}, m = "getLastPosition")
public final class GetLastPositionContinuation extends ContinuationImpl {
    public FloatingButtonRepository savedRepository;
    public Object result;
    public int label;
    public final FloatingButtonRepository repository;

    public GetLastPositionContinuation(FloatingButtonRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label is set before getLastPosition is called again with this object, so
        // that call picks up the stored state and result instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getLastPosition(this);
    }
}
