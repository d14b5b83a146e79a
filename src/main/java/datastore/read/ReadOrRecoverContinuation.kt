package datastore.read

import kotlin.jvm.internal.Ref

/**
 * Taken only after a successful read; on corruption the version comes from the write.
 */
suspend fun DataStoreImpl<Any?>.readOrRecover(holder: Ref.ObjectRef<Any?>, version: Ref.IntRef) {
    try {
        holder.element = readDataFromFileOrDefault()
        version.element = coordinator.getVersion()
    } catch (e: CorruptionException) {
        // Still unreadable: write the pending data and take the version of that write
        version.element = writeData(holder.element, true)
    }
}
