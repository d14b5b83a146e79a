package app.dispatch

import app.session.storage.SessionData

/** A change of the stored session, by kind: kind 1, the crash handler's, marks the session as crashed. */
class DataTransform(val kind: Int) : suspend (SessionData) -> SessionData {
    override suspend fun invoke(data: SessionData) = data.copy(crashed = true)
}
