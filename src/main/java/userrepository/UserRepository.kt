package userrepository

import userdatasource.UserDataSource

/**
 * The stored user: the number of sessions started.
 */
class UserRepository(private val dataSource: UserDataSource) {
    suspend fun sessionCount(): Int = dataSource.retrieveUserData().sessionCount

    /** Counts one more session and returns the new count: the number of the session just started. */
    suspend fun incrementSessionCount(): Int =
        dataSource.updateUserData { it.copy(sessionCount = it.sessionCount + 1) }.sessionCount
}
