/*
 * Holds the saved state of a suspended Kotlin coroutine call to storeId on a NonBackupIdStorage.
 * When it resumes, invokeSuspend records the resumed value in result, marks label and calls
 * storeId again with this continuation, which can hold a persistentId and a storage reference.
 */
package app.dispatch;

import com.dormevan.concierge.domain.entities.Id;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "com.dormevan.concierge.data.storage.internal.internalIds.datastore.DSInternalIdNonBackupPersistentStorage",
   f = "DSInternalIdNonBackupPersistentStorage.kt",
   l = {22},
   m = "storeId"
)
public final class NonBackupStoreIdContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public Id.Predefined.Internal.NonBackupPersistentId persistentId;
   public NonBackupIdStorage storage;
   public final NonBackupIdStorage outer;

   public NonBackupStoreIdContinuation(NonBackupIdStorage $outer, ContinuationImpl completion) {
      super(completion);
      this.outer = $outer;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // OR with Integer.MIN_VALUE sets only the sign bit and keeps label's lower bits unchanged.
      this.label |= Integer.MIN_VALUE;
      NonBackupIdStorage outer = this.outer;
      int i = 5 << 0;
      // Returns whatever storeId returns, so the resumed value reaches the coroutine machinery
      // through that call.
      return outer.storeId(null, this);
   }
}
