/*
 * Wraps a TranslationTextValue into a platform TranslationRequestValue with
 * TranslationRequestValue.forText, behind one static helper.
 */
package app.translation;

import android.view.translation.TranslationRequestValue;

import ui.text.TranslationTextValue;

public final class TranslationRequestValueFactory {
    public static TranslationRequestValue forText(TranslationTextValue translationTextValue) {
        return TranslationRequestValue.forText(translationTextValue);
    }
}
