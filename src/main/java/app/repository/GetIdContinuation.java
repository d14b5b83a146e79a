/*
 * Keeps the state of one suspended getId call on PrivacySettingsState2. When resumed, it records
 * the result, marks the label and calls getId again with a null first argument and itself as the
 * continuation.
 */
package app.repository;

import app.coroutines.ContinuationImpl2;
import app.coroutines.DebugMetadata;

import com.dormevan.concierge.domain.entities.Id;

/* compiled from: InternalIdRepositoryImpl.kt */
@DebugMetadata(c = "com.dormevan.concierge.data.repository.internal.InternalIdRepositoryImpl", f = "InternalIdRepositoryImpl.kt", l = {33, 36}, m = "getId")
public final class GetIdContinuation extends ContinuationImpl2 {
    public PrivacySettingsState2 savedRepository;
    public Id.Predefined.Internal.Type savedType;
    public int label;
    public final PrivacySettingsState2 repository;
    public Object result;

    public GetIdContinuation(PrivacySettingsState2 repository, ContinuationImpl2 completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stored before the call, so it is already set when getId receives this object.
        this.result = result;
        // The OR sets only the sign bit and leaves the low 31 bits as they were.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getId(null, this);
    }
}
