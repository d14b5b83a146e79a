/*
 * Function2 adapter that calls SettingsScreenKt.showTitleAndSubtitle with the stored modifier,
 * title and subtitle, taking the Composer from the first argument and ignoring the second.
 */
package app.search;

import lang.Unit;

import functions.Function2;

import bits.BitMaskUtils;

import androidx.compose.runtime.Composer;

public final class TitledComposable implements Function2 {
    public final androidx.compose.ui.d_2 modifier;
    public final String title;
    public final String subtitle;

    /**
     * The trailing int is accepted but not stored.
     */
    public TitledComposable(androidx.compose.ui.d_2 modifier, String str, String str2, int i) {
        this.modifier = modifier;
        this.title = str;
        this.subtitle = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SettingsScreenKt.showTitleAndSubtitle(this.modifier, this.title, this.subtitle, (Composer) obj, BitMaskUtils.changedBits(1));
        return Unit.INSTANCE;
    }
}
