/*
 * Adapts several unrelated single-argument callbacks to one Function1 type. Each instance pairs a
 * captured receiver or value with a selector chosen at construction, and invoke casts both to the
 * types that branch expects. A mismatch in either cast throws ClassCastException at call time.
 */
package com.brivirel.productive.ui.screens.challenge

import android.app.Application
import android.content.Context
import com.brivirel.productive.data.model.StringResId
import com.brivirel.productive.data.model.view.ChallengeView
import com.brivirel.productive.ui.screens.challengePromise.ChallengePromiseFragment
import com.brivirel.productive.ui.screens.infoText.InfoTextArgs
import com.brivirel.productive.ui.screens.new_habit.HabitEditorFragment
import app.ui.model.f_2
import w3.i_2

// Single-argument callback; [arity] selects the behaviour, [function] holds the captured value it works on.
class ChallengeFunction2(
    @JvmField val function: Any,
    @JvmField val arity: Int
) : Function1<Any?, Any?> {

    /**
     * Case 4 needs the warning suppressed; the cast in the final branch to a generic function type
     * cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Selectors 0 to 4 map to fixed branches. Any other number treats function as a String
        // callback. Branches 3 and the last return Unit, and branch 4 returns a String.
        return when (arity) {
            0 -> (function as ChallengeFragment).openInfoText(p1 as InfoTextArgs)
            1 -> (function as ChallengePromiseFragment).popBackStack(p1 as i_2)
            2 -> (function as HabitEditorFragment).observeTintColor(p1 as Int?)
            // Branch 3 takes the builder as the argument and the captured value as a String. It
            // then returns Unit.
            3 -> {
                val builder = p1 as f_2.b_2
                builder.u()
                f_2.I(builder.b as f_2, function as String)
                Unit
            }
            // The title's field and the type name "string" go through the helper. The id it
            // returns is resolved with getString against the captured Application.
            4 -> {
                val title: StringResId = (p1 as ChallengeView).title
                val context: Context = function as Application
                context.getString(O4.a_2.d(context, title.v, "string"))
            }
            else -> {
                (function as (String) -> Unit).invoke(p1 as String)
                Unit
            }
        }
    }
}
