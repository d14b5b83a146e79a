/*
 * A singleton Function2 that draws the fixed text "Search Settings" with default styling, unless
 * Compose reports unchanged input and skipping is allowed.
 */
package app.search;

import lang.Unit;

import functions.Function2;

import widgets.TextBasic;

import androidx.compose.runtime.Composer;

public final class SearchSettingsComposable implements Function2 {
    public static final SearchSettingsComposable INSTANCE = new SearchSettingsComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Every style argument is a default or null, and the final mask 131070 marks those
            // parameters as defaults.
            TextBasic.Text("Search Settings", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
