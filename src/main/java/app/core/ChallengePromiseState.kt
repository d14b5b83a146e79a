package app.core

/**
 * The app's one-shot UI event: a request or state change carrying [value], posted through the view
 * models' event LiveData and read once by the screen that observes it.
 */
class ChallengePromiseState<out T>(val value: T) {
    companion object
}

/** An event that carries nothing but its arrival. */
fun newChallengePromiseState(): ChallengePromiseState<Any> = ChallengePromiseState(Unit)
