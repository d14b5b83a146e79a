package oracle2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Supplies OracleSettings: invoke returns them directly, and resume takes a coroutine
 * continuation.
 */
public interface SettingsSource {

    void execute();

    Object resume(ContinuationImpl continuation);

    OracleSettings invoke();
}
