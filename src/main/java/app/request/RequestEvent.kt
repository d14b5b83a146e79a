package app.request

/**
 * A result handed back through a [RequestState]; requestTag names the request it answers (for
 * example the screen that opened a picker).
 */
open class RequestEvent(open val requestTag: String)
