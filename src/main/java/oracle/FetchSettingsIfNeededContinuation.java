/*
 * Continuation object for Arrangement.fetchSettingsIfNeeded. It holds the handler, saved settings,
 * the last resume value and a label. When resumed, it records the value and calls that method
 * again with itself.
 */
package oracle;

import app.codec.tertiary.PicoEventParams;

@Hf.e_2(c = "com.dormevan.oracle.impl.OracleResponseHandler", f = "OracleResponseHandler.kt", l = {168}, m = "fetchSettingsIfNeeded")
public final class FetchSettingsIfNeededContinuation extends Hf.c_2 {
    public Arrangement handler;

    public final Arrangement outer;

    public PicoEventParams settings;

    public Object resultContext;

    public int labelBits;

    public FetchSettingsIfNeededContinuation(final Arrangement handler, final Hf.c_2 completion) {
        super(completion);
        this.outer = handler;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.resultContext = result;
        // Only the sign bit is added; for example, a label of 2 becomes 0x80000002. The call then
        // passes nulls, false and this continuation.
        this.labelBits |= Integer.MIN_VALUE;
        return this.outer.fetchSettingsIfNeeded(null, null, null, false, this);
    }
}
