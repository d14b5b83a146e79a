/*
 * Holds state for TrackerRegistryImpl.registerTracker between suspensions: trackerArg,
 * savedTracker and savedObject keep values to restore, result keeps the resumed value, and label
 * tracks progress.
 */
package app.privacy;

import com.dormevan.legal.privacy.Tracker;

@Hf.e_2(c = "com.dormevan.legal.privacy.internal.TrackerRegistryImpl", f = "TrackerRegistryImpl.kt", l = {56, 57}, m = "registerTracker")
public final class RegisterTrackerContinuation extends Hf.c_2 {
    public Object savedObject;
    public Tracker savedTracker;
    public Tracker trackerArg;
    public Object result;
    public int label;
    public final TrackerRegistryImpl registry;

    public RegisterTrackerContinuation(TrackerRegistryImpl registry, Hf.c_2 continuation) {
        super(continuation);
        this.registry = registry;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters registerTracker with null as its first argument once label carries the
        // resumption flag.
        return this.registry.registerTracker(null, this);
    }
}
