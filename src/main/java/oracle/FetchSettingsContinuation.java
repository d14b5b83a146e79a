/*
 * Continuation object for OracleResponseExternalSettingsMerger.fetchAndMergeExternalSettings. It
 * keeps the merger, a few saved fields, the last resume value and a label. When resumed, it
 * records that value and calls the method again, passing itself.
 */
package oracle;

import com.dormevan.oracle.models.OracleResponse;

@Hf.e_2(c = "com.dormevan.oracle.impl.OracleResponseExternalSettingsMerger", f = "OracleResponseHandler.kt", l = {229}, m = "fetchAndMergeExternalSettings")
public final class FetchSettingsContinuation extends Hf.c_2 {
    public String cacheKey;

    public OracleResponse response;

    public final OracleResponseExternalSettingsMerger outer;

    public OracleResponseExternalSettingsMerger result;

    public Object resultContext;

    public int labelBits;

    public FetchSettingsContinuation(final OracleResponseExternalSettingsMerger merger, final Hf.c_2 completion) {
        super(completion);
        this.outer = merger;
    }

    @Override
    public final Object invokeSuspend(final Object value) {
        this.resultContext = value;
        // Setting the sign bit leaves the lower bits intact. For example, a label of 1 becomes
        // 0x80000001. After that, the method is re-entered with a null first argument and this
        // continuation.
        this.labelBits |= Integer.MIN_VALUE;
        return this.outer.fetchAndMergeExternalSettings(null, this);
    }
}
