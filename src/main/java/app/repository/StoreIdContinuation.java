/*
 * Keeps the state of one suspended storeId call on PrivacySettingsState2. When resumed, it records
 * the result, marks the label and re-enters storeId with a null first argument and itself as the
 * continuation.
 */
package app.repository;

import app.coroutines.ContinuationImpl2;
import app.coroutines.DebugMetadata;

import com.dormevan.concierge.domain.entities.Id;

/* compiled from: InternalIdRepositoryImpl.kt */
@DebugMetadata(c = "com.dormevan.concierge.data.repository.internal.InternalIdRepositoryImpl", f = "InternalIdRepositoryImpl.kt", l = {23, 25}, m = "storeId")
public final class StoreIdContinuation extends ContinuationImpl2 {
    public PrivacySettingsState2 savedRepository;
    public Id.Predefined.Internal savedId;
    public int label;
    public final PrivacySettingsState2 repository;
    public Object result;

    public StoreIdContinuation(PrivacySettingsState2 repository, ContinuationImpl2 completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stored before the re-entry below, so it is set when storeId receives this object.
        this.result = result;
        // Sets only the top bit of label and keeps its lower 31 bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.repository.storeId(null, this);
    }
}
