/*
 * Keeps the state of a suspended provideCustomIdsCatching call: the value it resumes with and its
 * step label.
 */
package app.provider;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dormevan.concierge.domain.providers.CustomIdProviderKt", f = "CustomIdProvider.kt", l = {18}, m = "provideCustomIdsCatching")
public final class ProvideCustomIdsContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public ProvideCustomIdsContinuation() {
        super(null);
        throw null;
    }

    public ProvideCustomIdsContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label is set, then provideCustomIdsCatching is re-entered with this
        // object so it continues from the saved state; its first argument is passed as null.
        this.label |= Integer.MIN_VALUE;
        return CustomIdProviderKt.provideCustomIdsCatching(null, this);
    }
}
