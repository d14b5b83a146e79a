/*
 * Binds one event's data into a function from rule to MatchResult, so DebugEventFilter can map its
 * rule sequence through matches.
 */
package app.debug.filter

import com.dormevan.ralvolix.domain.entities.CompleteDebugEvent
import rules.IdentityToken

class RuleMatchPredicate(
    private val event: CompleteDebugEvent,
    private val isFirstEvent: Boolean,
    private val isLastEvent: Boolean,
    private val tags: List<String>,
) : (IdentityToken) -> MatchResult {
    override fun invoke(rule: IdentityToken): MatchResult =
        matches(rule, event, isFirstEvent, isLastEvent, tags)
}
