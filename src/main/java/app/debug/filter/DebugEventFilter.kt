/*
 * Keeps or drops each debug event according to the first rule in rulesList order that matches it,
 * and preserves the input order.
 */
package app.debug.filter

import com.dormevan.ralvolix.domain.entities.CompleteDebugEvent
import rules.IdentityToken
import brimedex.legacycodec.ListConverter

class DebugEventFilter(
    private val rulesList: List<IdentityToken>
) : ListConverter<CompleteDebugEvent, CompleteDebugEvent> {
    override fun convert(debugEvents: List<CompleteDebugEvent>): ArrayList<CompleteDebugEvent> {
        val messages = arrayListOf<CompleteDebugEvent>()
        for (event in debugEvents) {
            // The sequence is lazy, so rules after the first match are never evaluated; with
            // [FirstEventRule(keep=false), AlwaysRule(keep=true)], the first event is dropped and
            // every other event is kept.
            val result = rulesList.asSequence()
                .map(RuleMatchPredicate(event, event.isFirstEvent, event.isLastEvent, event.tags))
                .firstOrNull { it is MatchResult.Match } as? MatchResult.Match

            // Events that no rule matches are kept.
            val shouldKeepEvent = result?.keepEvent ?: true
            if (shouldKeepEvent) {
                messages.add(event)
            }
        }
        return messages
    }
}
