/*
 * Treats every ChallengeResult as a ChallengePromiseState and rebuilds a new state from its
 * unwrapped value. map applies f to that value, and ap applies the wrapped function to it. A
 * receiver of any other type fails at the cast.
 */
package validated

import app.legacy.strings.Applicative
import core.ChallengePromiseState
import kind.ChallengeResult

class ValidatedApplicative : Applicative<Any> {

    override fun <A, B> ChallengeResult<Any, A>.map(f: (A) -> B): ChallengeResult<Any, B> {
        val state = this as ChallengePromiseState<A>
        return ChallengePromiseState(f(state.value))
    }

    override fun <A, B> ChallengeResult<Any, A>.ap(ff: ChallengeResult<Any, (A) -> B>): ChallengeResult<Any, B> {
        val a = this as ChallengePromiseState<A>
        val f = ff as ChallengePromiseState<(A) -> B>
        // Applies the wrapped function to the wrapped value
        val apply: ((A) -> B) -> ChallengeResult<Any, B> = { function -> ChallengePromiseState(function(a.value)) }
        return apply(f.value) as ChallengePromiseState<B>
    }
}
