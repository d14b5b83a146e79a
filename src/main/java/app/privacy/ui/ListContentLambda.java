/*
 * Captures the arguments of a TrackerListKt2.TrackerList call and replays them whenever invoke is
 * given a Composer, returning Unit. The items list and itemMap are stored as references, so
 * changes made to those same objects between construction and invoke show up in the replayed call.
 */
package app.privacy.ui;

import lang.Unit;

import functions.Function1;

import functions.Function2;

import theme.SettingsColorScheme;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.d_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import recompose.BitMaskUtils;

import ui.text.TextStyle2;

public final class ListContentLambda implements Function2 {
    /**
     * Stored by reference and forwarded as-is on every replay; no copy is taken here.
     */
    public final ArrayList items;
    public final LinkedHashMap itemMap;
    public final TextStyle2 textStyle;
    public final SettingsColorScheme colorScheme;
    public final long color;
    public final d_2 modifier;
    public final Function2 content;
    public final Function1 callback;

    public ListContentLambda(ArrayList items, LinkedHashMap itemMap, TextStyle2 textStyle, SettingsColorScheme colorScheme, long color, d_2 modifier, Function2 content, Function1 callback, int changed) {
        this.items = items;
        this.itemMap = itemMap;
        this.textStyle = textStyle;
        this.colorScheme = colorScheme;
        this.color = color;
        this.modifier = modifier;
        this.content = content;
        this.callback = callback;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // The mask comes from the constant 1 alone and not from any value given at construction.
        // Every replay therefore sends the same flags to TrackerList, whatever the caller passed.
        int updatedChanged = BitMaskUtils.updateChangedFlags(1);
        ArrayList items = this.items;
        LinkedHashMap itemMap = this.itemMap;
        TextStyle2 textStyle = this.textStyle;
        SettingsColorScheme colorScheme = this.colorScheme;
        Function2 content = this.content;
        Function1 callback = this.callback;
        TrackerListKt2.TrackerList(items, itemMap, textStyle, colorScheme, this.color, this.modifier, content, callback, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
