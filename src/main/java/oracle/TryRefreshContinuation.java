/*
 * Continuation object for OracleResponseStoreImpl.tryRefresh. It holds the store, fields for
 * attempt, cache, step, forced, timestamp and version, the last resume value and a label. When
 * resumed, it records the value and calls tryRefresh again with itself.
 */
package oracle;

@Hf.e_2(c = "com.dormevan.oracle.impl.OracleResponseStoreImpl", f = "OracleResponseStoreImpl.kt", l = {86, 88, 94,
        101}, m = "tryRefresh-dWUq8MI")
public final class TryRefreshContinuation extends Hf.c_2 {
    public OracleResponseStoreImpl store;

    public int attempt;

    public ih.a_2 cache;

    public int step;

    public boolean forced;

    public long timestamp;

    public Integer version;

    public final OracleResponseStoreImpl outer;

    public Object resultContext;

    public int labelBits;

    public TryRefreshContinuation(final OracleResponseStoreImpl store, final Hf.c_2 completion) {
        super(completion);
        this.outer = store;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.resultContext = result;
        // The sign bit is added and the lower bits kept, so 2 becomes 0x80000002. Then tryRefresh
        // runs with 0, 0L, null and this continuation.
        this.labelBits |= Integer.MIN_VALUE;
        return this.outer.tryRefresh(0, 0L, null, this);
    }
}
