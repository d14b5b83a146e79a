/*
 * Declares a suspending source of PicoEventParams, delivered through the passed Kotlin
 * continuation.
 */
package brimedex.additionalinfo;

import app.codec.tertiary.PicoEventParams;

import kotlin.coroutines.Continuation;

public interface AdditionalInfoProvider {
    Object provide(Continuation<? super PicoEventParams> continuation);
}
