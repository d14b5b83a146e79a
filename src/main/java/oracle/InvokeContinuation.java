/*
 * Continuation object for ClassAdapters.invoke. It has fields for a builder, concierge, scope, id,
 * tag, source, value and two flags, plus the last resume value and a label. When resumed, it
 * records the value and calls invoke again with itself.
 */
package oracle;

@Hf.e_2(c = "com.dormevan.oracle.impl.OracleServiceHeaderProviderKt$oracleServiceHeaderProvider$1", f = "OracleServiceHeaderProvider.kt", l = {
        41, 42, 43, 45, 46, 78, 82, 86, 90, 94, 98, 119,
        121}, m = "invoke")
public final class InvokeContinuation extends Hf.c_2 {

    public Object builder;

    public Object concierge;

    public Object scope;

    public Object id;

    public Object tag;

    public Object source;

    public Object value;

    public boolean flagArg;

    public boolean flagState;

    public final ClassAdapters outer;

    public Object resultContext;

    public int labelBits;

    public InvokeContinuation(final ClassAdapters provider, final Hf.c_2 completion) {
        super(completion);
        this.outer = provider;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.resultContext = result;
        // The sign bit is set while the lower label bits are kept; for example, 3 becomes
        // 0x80000003. Then invoke runs with null, false and this continuation.
        this.labelBits |= Integer.MIN_VALUE;
        return this.outer.invoke(null, false, this);
    }
}
