/*
 * Holds state for TrackerRegistryImpl.update across suspensions: trackersInput and trackerMap keep
 * the input and a LinkedHashMap to restore, result keeps the resumed value, label tracks progress,
 * and currentRegistry is a slot for a registry.
 */
package app.privacy;

import java.util.LinkedHashMap;

@Hf.e_2(c = "com.dormevan.legal.privacy.internal.TrackerRegistryImpl", f = "TrackerRegistryImpl.kt", l = {128, 129, 133, 134}, m = "update")
public final class UpdateTrackersContinuation extends Hf.c_2 {
    public TrackerRegistryImpl currentRegistry;
    public LinkedHashMap trackerMap;
    public Object result;
    public int label;
    public final TrackerRegistryImpl registry;
    public Object trackersInput;

    public UpdateTrackersContinuation(TrackerRegistryImpl registry, Hf.c_2 continuation) {
        super(continuation);
        this.registry = registry;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags a resumption in the sign bit, then re-enters update with null as its first
        // argument.
        this.label |= Integer.MIN_VALUE;
        return this.registry.update(null, this);
    }
}
