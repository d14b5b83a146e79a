/*
 * Continuation object for Arrangement.mergeWithCachedSettingsIfNeeded. It holds the handler,
 * cached value, response, settings, the last resume value and a label. When resumed, it records
 * the value and calls that method again with itself.
 */
package oracle;

import app.codec.tertiary.PicoEventParams;

import com.dormevan.oracle.models.OracleResponse;

@Hf.e_2(c = "com.dormevan.oracle.impl.OracleResponseHandler", f = "OracleResponseHandler.kt", l = {191, 193}, m = "mergeWithCachedSettingsIfNeeded")
public final class MergeCachedSettingsContinuation extends Hf.c_2 {
    public Object cached;

    public OracleResponse response;

    public PicoEventParams settings;

    public final Arrangement outer;

    public Object resultContext;

    public int labelBits;

    public MergeCachedSettingsContinuation(final Arrangement handler, final Hf.c_2 completion) {
        super(completion);
        this.outer = handler;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.resultContext = result;
        // Adds the sign bit without touching lower bits, so for example 1 becomes 0x80000001. It
        // then re-enters with nulls, false and this continuation.
        this.labelBits |= Integer.MIN_VALUE;
        return this.outer.mergeWithCachedSettingsIfNeeded(null, null, null, false, this);
    }
}
