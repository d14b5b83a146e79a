/*
 * Contract for producing OracleSettings, either directly or through a coroutine continuation.
 */
package oracle2;

import kotlin.coroutines.Continuation;

public interface SettingsSource {

    void execute();

    Object resume(Continuation<? super OracleSettings> continuation);

    OracleSettings invoke();
}
