/*
 * Carries TrackerRegistryImpl.getShouldRequestPreferences state between suspensions: savedFlag and
 * savedInt keep locals to restore, result keeps the resumed value, label tracks progress, and
 * currentRegistry is a slot for a registry.
 */
package app.privacy;

@Hf.e_2(c = "com.dormevan.legal.privacy.internal.TrackerRegistryImpl", f = "TrackerRegistryImpl.kt", l = {16, 19}, m = "getShouldRequestPreferences")
public final class ShouldRequestPreferencesContinuation extends Hf.c_2 {
    public boolean savedFlag;
    public int savedInt;
    public TrackerRegistryImpl currentRegistry;
    public Object result;
    public int label;
    public final TrackerRegistryImpl registry;

    public ShouldRequestPreferencesContinuation(TrackerRegistryImpl registry, Hf.c_2 continuation) {
        super(continuation);
        this.registry = registry;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells the re-entered method this call is a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.registry.getShouldRequestPreferences(this);
    }
}
