/*
 * Adapts SettingsScreenKt.SettingsList to Function2: each call casts the first argument to the
 * Composer and passes the stored map and title with BitMaskUtils.changedBits(1). The second
 * argument and the constructor's int are not used.
 */
package app.search;

import lang.Unit;

import functions.Function2;

import bits.BitMaskUtils;

import androidx.compose.runtime.Composer;

import java.util.Map;

public final class ItemListComposable implements Function2 {
    public final Map items;
    public final String title;

    public ItemListComposable(Map map, String str, int i) {
        this.items = map;
        this.title = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SettingsScreenKt.SettingsList(this.items, this.title, (Composer) obj, BitMaskUtils.changedBits(1));
        return Unit.INSTANCE;
    }
}
