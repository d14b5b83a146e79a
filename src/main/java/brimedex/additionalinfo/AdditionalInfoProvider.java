package brimedex.additionalinfo;

import app.codec.tertiary.PicoEventParams;

import continuation.Continuation2;

public interface AdditionalInfoProvider {
    /**
     * Suspends through the continuation and yields PicoEventParams once it resumes.
     */
    Object provide(Continuation2<? super PicoEventParams> continuation);
}
