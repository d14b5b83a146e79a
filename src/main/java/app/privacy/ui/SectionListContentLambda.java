/*
 * Keeps the 26 arguments of one TrackerListKt.TrackerList call and replays them whenever invoke is
 * given a Composer, adding two changed masks derived from the captured ones. The items list, the
 * item map and three MutableBooleanState objects are held by reference. A replay therefore sees
 * whatever those objects hold at that moment, not what they held when this lambda was built. The
 * class only holds the arguments and forwards them; it computes nothing besides the two masks.
 */
package app.privacy.ui;

import lang.Unit;

import layout.ArrangementSpec;

import functions.Function1;

import functions.Function2;

import theme.SettingsColorScheme;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.d_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import state.compose.MutableBooleanState;

import graphics.TextDecorationSpec;

import ui.text.TextStyle2;

public final class SectionListContentLambda implements Function2 {
    public final long firstColor;
    public final long secondColor;
    public final long thirdColor;
    public final long fourthColor;
    public final d_2 modifier;
    public final TextDecorationSpec decoration;
    public final ArrangementSpec arrangement;
    public final SettingsColorScheme colorScheme;
    /**
     * dimension is the only float captured. It is forwarded unchanged, between decoration and
     * arrangement.
     */
    public final float dimension;
    public final ArrayList items;
    public final LinkedHashMap itemMap;
    /**
     * The three states are forwarded as the state objects themselves, not as booleans read here,
     * so TrackerList gets whatever values they hold at replay time.
     */
    public final MutableBooleanState firstState;
    public final MutableBooleanState secondState;
    public final MutableBooleanState thirdState;
    public final Function1 callback;
    public final Function2 firstContent;
    public final Function2 secondContent;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final String fourthText;
    public final String fifthText;
    public final String sixthText;
    public final int changed;
    public final int changed1;
    public final TextStyle2 firstTextStyle;
    public final TextStyle2 secondTextStyle;
    public final TextStyle2 thirdTextStyle;

    /**
     * The constructor order (lists, states, content, callback, styles, scheme, colours,
     * decoration, dimension, arrangement, modifier, texts, masks) differs from the field
     * declaration order. The TrackerList call in invoke follows the constructor order, not the
     * field order.
     */
    public SectionListContentLambda(ArrayList items, LinkedHashMap itemMap, MutableBooleanState firstState, MutableBooleanState secondState, MutableBooleanState thirdState, Function2 firstContent, Function2 secondContent, Function1 callback, TextStyle2 firstTextStyle, TextStyle2 secondTextStyle, TextStyle2 thirdTextStyle, SettingsColorScheme colorScheme, long firstColor, long secondColor, long thirdColor, long fourthColor, TextDecorationSpec decoration, float dimension, ArrangementSpec arrangement, d_2 modifier, String firstText, String secondText, String thirdText, String fourthText, String fifthText, String sixthText, int changed, int changed1) {
        this.items = items;
        this.itemMap = itemMap;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.firstContent = firstContent;
        this.secondContent = secondContent;
        this.callback = callback;
        this.firstTextStyle = firstTextStyle;
        this.secondTextStyle = secondTextStyle;
        this.thirdTextStyle = thirdTextStyle;
        this.colorScheme = colorScheme;
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.thirdColor = thirdColor;
        this.fourthColor = fourthColor;
        this.decoration = decoration;
        this.dimension = dimension;
        this.arrangement = arrangement;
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
        // Both arguments are cast only as checks. A wrong type throws ClassCastException, and the
        // Integer's value is discarded.
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Bit 0 of changed is set first, so 0x10 goes in as 0x11. changed1 keeps its captured
        // bits.
        int updatedChanged = recompose.BitMaskUtils.updateChangedFlags(this.changed | 1);
        int updatedChanged1 = recompose.BitMaskUtils.updateChangedFlags(this.changed1);
        ArrayList items = this.items;
        LinkedHashMap itemMap = this.itemMap;
        TextStyle2 firstTextStyle = this.firstTextStyle;
        TextStyle2 secondTextStyle = this.secondTextStyle;
        TextStyle2 thirdTextStyle = this.thirdTextStyle;
        SettingsColorScheme colorScheme = this.colorScheme;
        TextDecorationSpec decoration = this.decoration;
        ArrangementSpec arrangement = this.arrangement;
        String fifthText = this.fifthText;
        String sixthText = this.sixthText;
        // Four long colours sit side by side and six strings end the list, so a reordering would
        // still compile. The order must match TrackerList's parameters.
        TrackerListKt.TrackerList(items, itemMap, this.firstState, this.secondState, this.thirdState, this.firstContent, this.secondContent, this.callback, firstTextStyle, secondTextStyle, thirdTextStyle, colorScheme, this.firstColor, this.secondColor, this.thirdColor, this.fourthColor, decoration, this.dimension, arrangement, this.modifier, this.firstText, this.secondText, this.thirdText, this.fourthText, fifthText, sixthText, composer, updatedChanged, updatedChanged1);
        return Unit.INSTANCE;
    }
}
