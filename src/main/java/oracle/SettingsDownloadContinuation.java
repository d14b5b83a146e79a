/*
 * Holds the resume state of a settings download. When resumed, it re-enters the download with
 * itself so work continues from its saved label, and it wraps a finished Map in SettingsMap.
 */
package oracle;

import java.io.Serializable;
import java.util.Map;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dormevan.oracle.impl.SettingsFetcher",
        f = "SettingsFetcher.kt", l = {100}, m = "downloadSettingsOrThrow-xNROySs")
public final class SettingsDownloadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SettingsFetcher owner;

    public SettingsDownloadContinuation(SettingsFetcher owner,
                                        ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this continuation as resumed, so the callee reuses it instead
        // of creating a new one.
        this.label |= 0x80000000;
        SettingsFetcher fetcher = this.owner;

        Serializable raw = SettingsFetcher.downloadSettingsOrThrow(fetcher, null, this);
        // A call that is still suspended is passed up unchanged rather than cast.
        if (raw == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return raw;
        }

        Map map = (Map) raw;
        return new SettingsMap(map);
    }
}
