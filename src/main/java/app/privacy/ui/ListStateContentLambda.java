/*
 * Stores the full argument set of a CategoryTrackerListKt.CategoryTrackerList call and replays it
 * whenever invoke is given a Composer. The set is a category, the item list and map, a
 * MutableState2 list state, three text styles, a colour scheme, two colours, two content lambdas,
 * a one-argument callback, six strings and two changed masks. The same MutableState2 instance is
 * handed to every replay, so a value written to it by one call is visible to the next. Every field
 * is final.
 */
package app.privacy.ui;

import lang.Unit;

import functions.Function1;

import functions.Function2;

import app.holder3.Category;

import theme.SettingsColorScheme;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.d_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import state.compose.MutableState2;

import ui.text.TextStyle2;

public final class ListStateContentLambda implements Function2 {
    public final Category category;
    public final long firstColor;
    public final long secondColor;
    public final ArrayList items;
    public final LinkedHashMap itemMap;
    /**
     * Passed to CategoryTrackerList as this exact object on each replay, not as a snapshot of its
     * value.
     */
    public final MutableState2 listState;
    public final TextStyle2 firstTextStyle;
    public final TextStyle2 secondTextStyle;
    public final TextStyle2 thirdTextStyle;
    public final SettingsColorScheme colorScheme;
    public final Function2 firstContent;
    public final Function2 secondContent;
    public final Function1 callback;
    public final d_2 modifier;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final String fourthText;
    public final String fifthText;
    public final String sixthText;
    public final int changed;
    public final int changed1;

    /**
     * The parameter order differs from the field declaration order (here the colours come after
     * colorScheme). Callers must follow this signature, not the field list.
     */
    public ListStateContentLambda(Category category, ArrayList items, LinkedHashMap itemMap, MutableState2 listState, TextStyle2 firstTextStyle, TextStyle2 secondTextStyle, TextStyle2 thirdTextStyle, SettingsColorScheme colorScheme, long firstColor, long secondColor, Function2 firstContent, Function2 secondContent, Function1 callback, d_2 modifier, String firstText, String secondText, String thirdText, String fourthText, String fifthText, String sixthText, int changed, int changed1) {
        this.category = category;
        this.items = items;
        this.itemMap = itemMap;
        this.listState = listState;
        this.firstTextStyle = firstTextStyle;
        this.secondTextStyle = secondTextStyle;
        this.thirdTextStyle = thirdTextStyle;
        this.colorScheme = colorScheme;
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.firstContent = firstContent;
        this.secondContent = secondContent;
        this.callback = callback;
        this.modifier = modifier;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // changed | 1 sets bit 0, so 4 becomes 5 before updateChangedFlags. changed1 is passed on
        // without that bit.
        int updatedChanged = recompose.BitMaskUtils.updateChangedFlags(this.changed | 1);
        int updatedChanged1 = recompose.BitMaskUtils.updateChangedFlags(this.changed1);
        Category category = this.category;
        ArrayList items = this.items;
        LinkedHashMap itemMap = this.itemMap;
        MutableState2 listState = this.listState;
        TextStyle2 firstTextStyle = this.firstTextStyle;
        TextStyle2 secondTextStyle = this.secondTextStyle;
        TextStyle2 thirdTextStyle = this.thirdTextStyle;
        SettingsColorScheme colorScheme = this.colorScheme;
        String fifthText = this.fifthText;
        String sixthText = this.sixthText;
        // Two adjacent long colours and six adjacent strings share types. Their order here is the
        // only thing that keeps them in the right slots, because a swap would still compile.
        CategoryTrackerListKt.CategoryTrackerList(category, items, itemMap, listState, firstTextStyle, secondTextStyle, thirdTextStyle, colorScheme, this.firstColor, this.secondColor, this.firstContent, this.secondContent, this.callback, this.modifier, this.firstText, this.secondText, this.thirdText, this.fourthText, fifthText, sixthText, composer, updatedChanged, updatedChanged1);
        return Unit.INSTANCE;
    }
}
