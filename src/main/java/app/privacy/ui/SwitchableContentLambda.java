/*
 * Serves two composable calls through one class. Each constructor fixes kind and fills the shared
 * subject, primary and secondary fields with the values its target needs, and invoke casts them
 * back according to kind. The footer constructor stores a d_2 value and two text styles. The
 * legal-update constructor stores a LegalUpdateModifier and two actions.
 */
package app.privacy.ui;

import lang.Unit;

import functions.Function0;

import functions.Function2;

import app.legal2.LegalUpdateModifier;

import app.legal2.LegalUpdateScreenContentKt;

import app.legal3.ComposableSingletons;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.d_2;

import composition.ComposableLambda;

import ui.text.TextStyle2;

public final class SwitchableContentLambda implements Function2 {
    // 0 renders the privacy policy footer, any other value the legal update screen.
    public final int kind;
    /**
     * Typed as Object because the two kinds store different types here. The casts in invoke
     * succeed only because the constructor that set kind also chose what goes in this field.
     */
    public final Object subject;
    public final Function0 callback;
    public final Object primary;
    public final Object secondary;
    public final int changed;

    @Override // functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Bit 0 of changed is set for both kinds, so 4 becomes 5, and the same mask goes to either
        // target.
        int updatedChanged = recompose.BitMaskUtils.updateChangedFlags(this.changed | 1);
        switch (this.kind) {
            case 0:
                PrivacyPolicyFooterKt.PrivacyPolicyFooter((d_2) this.subject, this.callback, (TextStyle2) this.primary, (TextStyle2) this.secondary, composer, updatedChanged);
                return Unit.INSTANCE;
            default:
                ComposableLambda composableLambda = ComposableSingletons.composableLambda1;
                LegalUpdateScreenContentKt.LegalUpdateScreenContent((LegalUpdateModifier) this.subject, this.callback, (Function0) this.primary, (Function0) this.secondary, composer, updatedChanged);
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets kind to 1, so invoke takes the default branch and casts primary and secondary to
     * Function0.
     */
    public SwitchableContentLambda(LegalUpdateModifier legalUpdateModifier, Function0 callback, Function0 primaryAction, Function0 secondaryAction, int changed) {
        this.kind = 1;
        ComposableLambda composableLambda = ComposableSingletons.composableLambda1;
        this.subject = legalUpdateModifier;
        this.callback = callback;
        this.primary = primaryAction;
        this.secondary = secondaryAction;
        this.changed = changed;
    }

    public SwitchableContentLambda(d_2 modifier, Function0 callback, TextStyle2 firstTextStyle, TextStyle2 secondTextStyle, int changed) {
        this.kind = 0;
        this.subject = modifier;
        this.callback = callback;
        this.primary = firstTextStyle;
        this.secondary = secondTextStyle;
        this.changed = changed;
    }
}
