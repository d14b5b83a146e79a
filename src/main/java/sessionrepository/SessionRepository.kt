package sessionrepository

/** The session repository the Pico start builds: the app's `SessionRepositoryImpl`. */
typealias SessionRepository = app.session.repository.SessionRepositoryImpl
