/*
 * Singleton predicate that returns Boolean true only for MatchResult.Match values and false for
 * anything else, including NoMatch and null.
 */
package app.debug.filter;

import kotlin.jvm.functions.Function1;

public final class MatchPredicate implements Function1 {
    public static final MatchPredicate INSTANCE = new MatchPredicate();

    @Override
    public final Object invoke(Object o) {
        return o instanceof MatchResult.Match;
    }
}
