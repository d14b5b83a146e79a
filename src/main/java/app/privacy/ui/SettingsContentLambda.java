/*
 * Captures the arguments of ConsentButtonsKt.consentButtons and replays the call each time invoke
 * is given a Composer. The arguments are a d_2 value, three flags, two text styles, two
 * PrivacyButtonStyle values, a PrivacySettingsStyle.ScalingMode and two no-argument actions. Only
 * the two changed masks are transformed before forwarding; everything else goes through exactly as
 * captured.
 */
package app.privacy.ui;

import lang.Unit;

import functions.Function0;

import functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.d_2;

import com.dormevan.legal.privacy.ui.settings.PrivacySettingsStyle;

import ui.privacy.PrivacyButtonStyle;

import ui.text.TextStyle2;

public final class SettingsContentLambda implements Function2 {
    public final d_2 modifier;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final TextStyle2 firstTextStyle;
    public final TextStyle2 secondTextStyle;
    public final PrivacyButtonStyle firstButtonStyle;
    public final PrivacyButtonStyle secondButtonStyle;
    /**
     * thirdFlag is declared apart from the first two flags. In both the constructor and the
     * consentButtons call it comes after the two button styles.
     */
    public final boolean thirdFlag;
    public final PrivacySettingsStyle.ScalingMode scalingMode;
    /**
     * The two actions are only stored and forwarded here; nothing in this class calls them.
     */
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final int changed;
    public final int changed1;

    public SettingsContentLambda(d_2 modifier, boolean firstFlag, boolean secondFlag, TextStyle2 firstTextStyle, TextStyle2 secondTextStyle, PrivacyButtonStyle firstButtonStyle, PrivacyButtonStyle secondButtonStyle, boolean thirdFlag, PrivacySettingsStyle.ScalingMode scalingMode, Function0 firstAction, Function0 secondAction, int changed, int changed1) {
        this.modifier = modifier;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.firstTextStyle = firstTextStyle;
        this.secondTextStyle = secondTextStyle;
        this.firstButtonStyle = firstButtonStyle;
        this.secondButtonStyle = secondButtonStyle;
        this.thirdFlag = thirdFlag;
        this.scalingMode = scalingMode;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        // A first argument that is not a Composer, or a second that is not an Integer, throws
        // ClassCastException. A null second argument throws NullPointerException from getClass.
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Bit 0 is set on changed only, so 2 becomes 3. changed1 goes to updateChangedFlags as
        // captured.
        int updatedChanged = recompose.BitMaskUtils.updateChangedFlags(this.changed | 1);
        int updatedChanged1 = recompose.BitMaskUtils.updateChangedFlags(this.changed1);
        TextStyle2 firstTextStyle = this.firstTextStyle;
        TextStyle2 secondTextStyle = this.secondTextStyle;
        PrivacyButtonStyle firstButtonStyle = this.firstButtonStyle;
        PrivacyButtonStyle secondButtonStyle = this.secondButtonStyle;
        PrivacySettingsStyle.ScalingMode scalingMode = this.scalingMode;
        Function0 firstAction = this.firstAction;
        Function0 secondAction = this.secondAction;
        ConsentButtonsKt.consentButtons(this.modifier, this.firstFlag, this.secondFlag, firstTextStyle, secondTextStyle, firstButtonStyle, secondButtonStyle, this.thirdFlag, scalingMode, firstAction, secondAction, composer, updatedChanged, updatedChanged1);
        return Unit.INSTANCE;
    }
}
