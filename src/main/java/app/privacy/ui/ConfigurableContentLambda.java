/*
 * Holds every argument of one CategoryRowKt.CategoryRow call so that the call can be replayed
 * later, each time invoke is given a Composer. The constructor captures a category, four flags,
 * two text styles, a colour scheme, a colour, an action, nested content, six strings and two
 * changed masks. invoke passes all of them to CategoryRow in the same order and returns Unit.
 * Every field is final, so each replay sees the values captured at construction. Only the Composer
 * and the two recomputed masks can differ between calls.
 */
package app.privacy.ui;

import lang.Unit;

import functions.Function0;

import functions.Function2;

import app.holder3.Category;

import theme.SettingsColorScheme;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.d_2;

import ui.text.TextStyle2;

public final class ConfigurableContentLambda implements Function2 {
    public final Category category;
    public final boolean firstFlag;
    public final d_2 modifier;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final TextStyle2 firstTextStyle;
    public final TextStyle2 secondTextStyle;
    public final SettingsColorScheme colorScheme;
    public final long color;
    public final Function0 action;
    public final Function2 content;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final String fourthText;
    public final String fifthText;
    public final String sixthText;
    /**
     * CategoryRow takes its changed flags as two ints, so two masks are kept. changed goes first
     * and changed1 second, and invoke passes each through updateChangedFlags.
     */
    public final int changed;
    public final int changed1;

    public ConfigurableContentLambda(Category category, boolean firstFlag, d_2 modifier, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, TextStyle2 firstTextStyle, TextStyle2 secondTextStyle, SettingsColorScheme colorScheme, long color, Function0 action, Function2 content, String firstText, String secondText, String thirdText, String fourthText, String fifthText, String sixthText, int changed, int changed1) {
        this.category = category;
        this.firstFlag = firstFlag;
        this.modifier = modifier;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.firstTextStyle = firstTextStyle;
        this.secondTextStyle = secondTextStyle;
        this.colorScheme = colorScheme;
        this.color = color;
        this.action = action;
        this.content = content;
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
        // Bit 0 of changed is set before the update, so a captured 6 goes into updateChangedFlags
        // as 7 (6 | 1). changed1 gets no such bit.
        int updatedChanged = recompose.BitMaskUtils.updateChangedFlags(this.changed | 1);
        int updatedChanged1 = recompose.BitMaskUtils.updateChangedFlags(this.changed1);
        Category category = this.category;
        boolean firstFlag = this.firstFlag;
        d_2 modifier = this.modifier;
        boolean secondFlag = this.secondFlag;
        boolean thirdFlag = this.thirdFlag;
        boolean fourthFlag = this.fourthFlag;
        TextStyle2 firstTextStyle = this.firstTextStyle;
        TextStyle2 secondTextStyle = this.secondTextStyle;
        SettingsColorScheme colorScheme = this.colorScheme;
        Function0 action = this.action;
        Function2 content = this.content;
        String fifthText = this.fifthText;
        String sixthText = this.sixthText;
        // The argument order must match CategoryRow's parameter list exactly. Several neighbours
        // share a type (four booleans, six strings), so a swap would still compile.
        CategoryRowKt.CategoryRow(category, firstFlag, modifier, secondFlag, thirdFlag, fourthFlag, firstTextStyle, secondTextStyle, colorScheme, this.color, action, content, this.firstText, this.secondText, this.thirdText, this.fourthText, fifthText, sixthText, composer, updatedChanged, updatedChanged1);
        return Unit.INSTANCE;
    }
}
