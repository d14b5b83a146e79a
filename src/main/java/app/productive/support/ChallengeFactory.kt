/*
 * Each call returns a new value chosen by kind: Unit, a StateHolder, a ChallengesFragment, or
 * otherwise a random UUID string.
 */
package app.productive.support

import app.state.StateHolder
import com.brivirel.productive.ui.screens.challenges.ChallengesFragment
import java.util.UUID

class ChallengeFactory(
    val kind: Int,
) : Function0<Any?> {
override fun invoke(): Any? =
        when (kind) {
            0 -> Unit
            1 -> StateHolder()
            2 -> ChallengesFragment.create()
            else -> UUID.randomUUID().toString()
        }
}
