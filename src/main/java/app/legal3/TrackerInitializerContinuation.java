/*
 * Holds the suspended state of AnalyticsTrackersSetup.setupTrackers: the current tracker, the
 * tracker iterator, the state label and the last result. invokeSuspend stores the result, sets the
 * label's sign bit and calls setupTrackers again with this continuation and a null first argument.
 */
package app.legal3;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import app.privacy.TrackerManager;

@DebugMetadata(c = "com.brivirel.productive.legal.TrackerInitializer",
        f = "TrackerInitializer.kt",
        l = {51},
        m = "registerAppTrackers")
public final class TrackerInitializerContinuation extends ContinuationImpl {
    public TrackerManager tracker;
    public Object result;
    public final AnalyticsTrackersSetup owner;
    public Iterator trackers;
    public int label;

    public TrackerInitializerContinuation(AnalyticsTrackersSetup tracker, ContinuationImpl continuation) {
        super(continuation);
        this.owner = tracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.setupTrackers(null, this);
    }
}
