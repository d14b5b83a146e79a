/*
 * Lambda that ignores its argument and returns a binding inflated by InflaterRegistry's binding
 * inflater from the held fragment's layoutInflater.
 */
package app.challenge.completion

import app.binding.InflaterRegistry
import com.brivirel.productive.ui.screens.challengeAward.ChallengeCompletionAwardFragment
import kotlin.jvm.internal.Lambda

class ChallengeAwardBindingInflater(val fragment: ChallengeCompletionAwardFragment) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return InflaterRegistry.getBindingInflater()
            .inflate(fragment.layoutInflater)
    }
}
