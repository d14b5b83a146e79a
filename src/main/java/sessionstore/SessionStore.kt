package sessionstore

import sessionrepository.SessionRepository

/**
 * The session manager's access to the stored session; each call returns the repository's Result.
 */
class SessionStore(private val repository: SessionRepository) {
    suspend fun retrieveSessionData() = repository.retrieveSessionData()

    suspend fun storeNewSession(sessionId: String) = repository.storeNewSession(sessionId)

    suspend fun setSessionLogged() = repository.setSessionLogged()

    suspend fun updateSessionDuration(newValue: Double) = repository.updateSessionDuration(newValue)
}
