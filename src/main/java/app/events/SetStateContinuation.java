/*
 * Suspension frame for the event manager's setState: its fields keep the manager, the upload
 * state, the last result and the step label across a suspension.
 */
package app.events;

import Z7.PicoTracker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dormevan.pico.domain.eventManager.PicoEventManagerImpl", f = "PicoEventManagerImpl.kt", l = {34}, m = "setState")
public final class SetStateContinuation extends ContinuationImpl {
    public PicoEventManagerImpl savedManager;
    public PicoTracker.UploadState state;
    public Object result;
    public int label;
	public final PicoEventManagerImpl eventManager;

	public SetStateContinuation(PicoEventManagerImpl eventManager, ContinuationImpl completion) {
		super(completion);
		this.eventManager = eventManager;
	}

	@Override
	public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.eventManager.setState(null, this);
    }
}
