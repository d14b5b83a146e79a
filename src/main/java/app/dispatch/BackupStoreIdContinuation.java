/*
 * Holds the saved state of a suspended Kotlin coroutine call to storeId on a BackupIdStorage. When
 * the coroutine resumes, invokeSuspend stores the resumed value in result, flags label and calls
 * storeId again with this object as the continuation.
 */
package app.dispatch;

import com.dormevan.concierge.domain.entities.Id;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "com.dormevan.concierge.data.storage.internal.internalIds.datastore.DSInternalIdBackupPersistentStorage",
   f = "DSInternalIdBackupPersistentStorage.kt",
   l = {22},
   m = "storeId"
)
public final class BackupStoreIdContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public Id.Predefined.Internal.BackupPersistentId persistentId;
   public BackupIdStorage storage;
   public final BackupIdStorage outer;

   public BackupStoreIdContinuation(BackupIdStorage $outer, ContinuationImpl completion) {
      super(completion);
      this.outer = $outer;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // OR with Integer.MIN_VALUE sets only the sign bit and leaves the low bits of label as they
      // were.
      this.label |= Integer.MIN_VALUE;
      return this.outer.storeId(null, this);
   }
}
