/*
 * Casts an untyped object to ViewTranslationResponse. A value of any other type makes the cast
 * throw ClassCastException.
 */
package app.translation;

import android.view.translation.ViewTranslationResponse;

public final class ViewTranslationResponseHelper {
    public static ViewTranslationResponse toResponse(Object object) {
        return (ViewTranslationResponse)object;
    }
}
