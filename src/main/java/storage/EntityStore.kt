package storage

import kotlinx.coroutines.flow.Flow

/** A stored entity: the flow gives the current value (null while none is stored) and each change. */
interface EntityStore<T> {
    fun observe(): Flow<T?>
}
