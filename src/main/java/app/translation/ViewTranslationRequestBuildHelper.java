/*
 * Finishes a ViewTranslationRequest by calling build on the given builder and returning the
 * result.
 */
package app.translation;

import android.view.translation.ViewTranslationRequest;

public final class ViewTranslationRequestBuildHelper {
    public static ViewTranslationRequest build(ViewTranslationRequest.Builder builder) {
        return builder.build();
    }
}
