/*
 * Holds two shared composable lambdas, each pairing a fixed key with a stateless instance:
 * textFieldContent shows the text, and searchTextField shows the search bar.
 */
package app.search;

import compose.ComposableLambda;

public final class SearchComposables {
    public static final ComposableLambda textFieldContent = new ComposableLambda(1493549031, false, SearchSettingsComposable.INSTANCE);
    public static final ComposableLambda searchTextField = new ComposableLambda(625624490, false, SearchComposable.INSTANCE);
}
