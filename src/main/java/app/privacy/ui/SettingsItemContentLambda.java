/*
 * Captures one TrackerListItem along with a colour, five text styles, a button style, a d_2 value,
 * a one-argument callback and a no-argument action. On invoke it passes them to
 * PrivacyDialogKt.PrivacyDialog with the given Composer and returns Unit. It carries a single
 * changed mask, matching the single mask PrivacyDialog receives.
 */
package app.privacy.ui;

import lang.Unit;

import functions.Function0;

import functions.Function1;

import functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.d_2;

import privacy.settings.ui.TrackerListItem;

import ui.privacy.PrivacyButtonStyle;

import ui.text.TextStyle2;

public final class SettingsItemContentLambda implements Function2 {
    /**
     * Held by reference and handed to PrivacyDialog unchanged on every replay.
     */
    public final TrackerListItem item;
    public final long color;
    public final TextStyle2 firstTextStyle;
    public final TextStyle2 secondTextStyle;
    public final TextStyle2 thirdTextStyle;
    public final TextStyle2 fourthTextStyle;
    public final TextStyle2 fifthTextStyle;
    public final PrivacyButtonStyle buttonStyle;
    public final d_2 modifier;
    /**
     * callback takes one argument and action takes none. They sit in this order at the end of
     * PrivacyDialog's argument list, just before the Composer.
     */
    public final Function1 callback;
    public final Function0 action;
    public final int changed;

    public SettingsItemContentLambda(TrackerListItem item, long color, TextStyle2 firstTextStyle, TextStyle2 secondTextStyle, TextStyle2 thirdTextStyle, TextStyle2 fourthTextStyle, TextStyle2 fifthTextStyle, PrivacyButtonStyle buttonStyle, d_2 modifier, Function1 callback, Function0 action, int changed) {
        this.item = item;
        this.color = color;
        this.firstTextStyle = firstTextStyle;
        this.secondTextStyle = secondTextStyle;
        this.thirdTextStyle = thirdTextStyle;
        this.fourthTextStyle = fourthTextStyle;
        this.fifthTextStyle = fifthTextStyle;
        this.buttonStyle = buttonStyle;
        this.modifier = modifier;
        this.callback = callback;
        this.action = action;
        this.changed = changed;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // changed | 1 sets bit 0, so 8 is sent as 9. updateChangedFlags then produces the only
        // mask PrivacyDialog receives.
        int updatedChanged = recompose.BitMaskUtils.updateChangedFlags(this.changed | 1);
        TrackerListItem item = this.item;
        Function1 callback = this.callback;
        Function0 action = this.action;
        PrivacyDialogKt.PrivacyDialog(item, this.color, this.firstTextStyle, this.secondTextStyle, this.thirdTextStyle, this.fourthTextStyle, this.fifthTextStyle, this.buttonStyle, this.modifier, callback, action, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
