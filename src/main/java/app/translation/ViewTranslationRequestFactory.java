/*
 * Starts a ViewTranslationRequest.Builder for the view given by an AutofillId and a virtual child
 * id. The builder can then be finished with ViewTranslationRequestBuildHelper.build.
 */
package app.translation;

import android.view.autofill.AutofillId;
import android.view.translation.ViewTranslationRequest;

/**
 * Helper to create a ViewTranslationRequest builder.
 */
public final class ViewTranslationRequestFactory {
    public static ViewTranslationRequest.Builder newBuilder(AutofillId autofillId, long virtualChildId) {
        return new ViewTranslationRequest.Builder(autofillId, virtualChildId);
    }
}
