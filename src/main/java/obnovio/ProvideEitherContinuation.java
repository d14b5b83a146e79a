/*
 * Carries the resume state for a suspending provideEither call. invokeSuspend saves the resumed
 * value, sets the top bit of label and re-enters the create function with this continuation as its
 * state.
 */
package obnovio;

import continuation.Continuation2;
import app.coroutines.ContinuationImpl2;
import app.coroutines.DebugMetadata;

import com.dormevan.pico.domain.entities.additionalInfo.pico.PicoAdditionalInfoProviderKt;

@DebugMetadata(c = "com.dormevan.pico.domain.entities.additionalInfo.pico.PicoAdditionalInfoProviderKt", f = "PicoAdditionalInfoProvider.kt", l = {46}, m = "provideEither")
public final class ProvideEitherContinuation extends ContinuationImpl2 {
    public int label;
    public Object result;

    public ProvideEitherContinuation() {
        super(null);
        // The no-argument constructor always ends with a NullPointerException from throw null, so
        // usable instances come only from the other constructor.
        throw null;
    }

    public ProvideEitherContinuation(Continuation2 continuation2) {
        super(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // create receives null as its first argument, and the flagged label and stored result in
        // this object carry the rest of the state.
        return PicoAdditionalInfoProviderKt.create(null, this);
    }
}
