package app.concierge.core

/**
 * The handler of the runner's start (ConciergeInitializer launches the start task with it) is the
 * warm-up's exception handler: it prints what the start throws, so that it never takes the app down.
 */
typealias RunnerExceptionHandler = app.concierge.WarmupErrorHandler
