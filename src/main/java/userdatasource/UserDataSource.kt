/*
 * Reads and rewrites the stored UserData through a DataStore, whose updateData runs each transform
 * as one read-modify-write.
 */
package userdatasource

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.first

/**
 * The user DataStore.
 */
class UserDataSource(private val dataStore: DataStore<UserData>) {
    /**
     * first() takes the current stored value and then stops collecting.
     */
    suspend fun retrieveUserData(): UserData = dataStore.data.first()

    suspend fun updateUserData(transform: (UserData) -> UserData): UserData = dataStore.updateData { transform(it) }
}
