/*
 * Suspension frame for ForceUpdaterImpl.isUpdateSuggested, keeping a timestamp, the last result
 * and the step label between suspensions.
 */
package app.forceupdate2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dormevan.forceupdater.internal.ForceUpdaterImpl", f = "ForceUpdaterImpl.kt", l = {29}, m = "isUpdateSuggested")
public final class IsUpdateSuggestedContinuation extends ContinuationImpl {
    public long lastCheckedAt;
    public Object result;
    public int label;
	public final ForceUpdaterImpl forceUpdater;

	public IsUpdateSuggestedContinuation(ForceUpdaterImpl forceUpdater, ContinuationImpl completion) {
		super(completion);
		this.forceUpdater = forceUpdater;
	}

	@Override
	public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.forceUpdater.isUpdateSuggested(this);
    }
}
