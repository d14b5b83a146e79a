/*
 * A stateless singleton content lambda that draws a search bar with the default icon and the label
 * "Search", or skips its group when Compose reports nothing changed.
 */
package app.search;

import lang.Unit;

import functions.Function2;

import icons.SearchIcons;

import widgets.SearchBar2;

import androidx.compose.runtime.Composer;

public final class SearchComposable implements Function2 {
    public static final SearchComposable INSTANCE = new SearchComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        // (i & 3) == 2 is the Compose signal that no input changed; only then, and only if the
        // composer allows skipping, the whole group is skipped.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            SearchBar2.SearchBar(SearchIcons.defaultIcon(), "Search", null, 0L, composer, 48, 12);
        }
        return Unit.INSTANCE;
    }
}
