/*
 * Returns the text held by a TranslationResponseValue by calling its getText method.
 */
package app.translation;

import android.view.translation.TranslationResponseValue;

public final class TranslationResponseValueHelper {
    public static CharSequence textOf(TranslationResponseValue translationResponseValue) {
        return translationResponseValue.getText();
    }
}
