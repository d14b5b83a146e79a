/*
 * Logs a NetworkError through Logger2.DefaultImpls.log. The message comes from one helper applied
 * to the error, a params object holds a single "description" entry derived from the same error,
 * and a trailing argument of 2 is passed.
 */
package oracle;

import app.codec.tertiary.PicoEntry;
import app.codec.tertiary.PicoEventParams;
import app.codec.tertiary.PicoParamsBuilder;
import app.logging.Logger2;

import com.dormevan.networking.NetworkError;

public final class NetworkErrorReporter {
    public static void reportError(Logger2 logger, NetworkError error) {
        PicoEventParams params = new PicoEventParams();
        Logger2.DefaultImpls.log(logger, com.dormevan.networking.a_2.b(error),
                PicoParamsBuilder.of(PicoEntry.of("description", com.dormevan.networking.a_2.a(error))).applyTo(params), 2);
    }
}
