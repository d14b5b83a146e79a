/*
 * Evaluates one rule against one event and returns NoMatch, or a Match that says whether to keep
 * the event. Leaf rules test first or last position, path text, tags or the event name, and take
 * keepEvent from the first rule tag that matches; AuthFailure combines its inner rules by calling
 * this function recursively.
 */
package app.debug.filter

import com.dormevan.ralvolix.domain.entities.CompleteDebugEvent
import rules.IdentityToken

internal fun matches(
    rule: IdentityToken,
    event: CompleteDebugEvent,
    isFirstEvent: Boolean,
    isLastEvent: Boolean,
    tags: List<String>
): MatchResult {
    return when (rule) {
        is IdentityToken.FirstEventRule -> {
            if (isFirstEvent) MatchResult.Match(rule.keepEvent) else MatchResult.NoMatch
        }

        is IdentityToken.LastEventRule -> {
            if (isLastEvent) MatchResult.Match(rule.keepEvent) else MatchResult.NoMatch
        }

        is IdentityToken.PathRule -> {
            // Segments [api, v2] give "api/v2", so a tag value "V2" is lowercased to "v2" and
            // matches as a substring.
            val path = event.pathSegments.joinToString(separator = "/")
            val matchingTag = rule.tags.find { path.contains(it.value.lowercase()) }
            matchingTag?.let { MatchResult.Match(it.keepEvent) } ?: MatchResult.NoMatch
        }

        is IdentityToken.TagRule -> {
            // This needs a list element exactly equal to the lowercased tag value, while the
            // event's own tags are compared as given.
            val matchingTag = rule.tags.find { tags.contains(it.value.lowercase()) }
            matchingTag?.let { MatchResult.Match(it.keepEvent) } ?: MatchResult.NoMatch
        }

        is IdentityToken.EventNameRule -> {
            // The name comparison is exact and case-sensitive, unlike the path and tag rules.
            val matchingTag = rule.tags.find { event.name == it.value }
            matchingTag?.let { MatchResult.Match(it.keepEvent) } ?: MatchResult.NoMatch
        }

        is IdentityToken.AlwaysRule -> MatchResult.Match(rule.keepEvent)

        is IdentityToken.AuthFailure -> {
            // Every inner rule has to match and keep the event.
            var result: MatchResult = MatchResult.Match(true)
            for (innerRule in rule.rules) {
                val innerResult = matches(
                    rule = innerRule,
                    event = event,
                    isFirstEvent = isFirstEvent,
                    isLastEvent = isLastEvent,
                    tags = tags
                )
                // The loop stops at the first NoMatch or the first match that refuses the event,
                // so inner results [Match(true), NoMatch, Match(false)] give NoMatch, and an empty
                // rule list leaves Match(true).
                when {
                    innerResult is MatchResult.NoMatch -> {
                        result = MatchResult.NoMatch
                        break
                    }

                    innerResult is MatchResult.Match && innerResult.keepEvent.not() -> {
                        result = MatchResult.Match(false)
                        break
                    }
                }
            }
            result
        }
    }
}
