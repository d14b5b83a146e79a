/*
 * Continuation object for OracleSettingsLoader.tryAwait. When resumed, it saves the value in
 * result, sets the sign bit of stateBits, and calls tryAwait again with this object. This class
 * leaves the loader field null; owner is the instance the call goes back to.
 */
package oracle2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.brivirel.productive.platforms.monorepo.oracle.GetOracleSettingsUseCaseImpl", f = "GetOracleSettingsUseCase.kt", l = { 90 }, m = "tryAwait")
public final class TryAwaitContinuation extends ContinuationImpl {
    public OracleSettingsLoader loader;

    public Object result;

    public int stateBits;

    public final OracleSettingsLoader owner;

    public TryAwaitContinuation(OracleSettingsLoader loader, ContinuationImpl continuation) {
        super(continuation);
        owner = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.tryAwait(this);
    }
}
