/*
 * Holds the suspended state of ProposalsController.provideEither, which is the saved result and
 * the label marking where execution stopped. When the awaited call completes, invokeSuspend stores
 * the outcome and calls provideEither again with this same object so it can resume from that
 * label.
 */
package brimedex.additionalinfo;

import app.coroutines.ContinuationImpl2;
import app.coroutines.DebugMetadata;

import continuation.Continuation2;

@DebugMetadata(c = "com.dormevan.pico.domain.entities.additionalInfo.user.UserAdditionalInfoProviderKt", f = "UserAdditionalInfoProvider.kt", l = 19, m = "provideEither")
public final class ProvideEitherContinuation extends ContinuationImpl2 {
    public Object result;
    public int label;

    public ProvideEitherContinuation() {
        super(null);
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this frame as resumed, so provideEither reuses it rather than
        // allocating a new continuation.
        this.label |= Integer.MIN_VALUE;
        int i = 2 >> 0;
        return ProposalsController.provideEither(null, this);
    }

    public ProvideEitherContinuation(Continuation2 continuation2) {
        super(continuation2);
    }
}
