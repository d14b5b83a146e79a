/*
 * Carries the paused state of DeviceIdProvider.resolveId: on resume it stores the incoming value
 * in result, sets the sign bit of label and re-enters resolveId with this object. The
 * segmentContext field is not read or written here.
 */
package app.experiment;

@Hf.DebugMetadata(c = "com.dormevan.experiments.local.internal.HashSegmenter", f = "HashSegmenter.kt", l = {25}, m = "getSegmentId")
public final class GetSegmentIdContinuation extends Hf.ContinuationImpl {
    public final app.experiment.DeviceIdProvider owner;

    public GetSegmentIdContinuation(app.experiment.DeviceIdProvider provider, Hf.ContinuationImpl continuation) {
        super(continuation);
        owner = provider;
    }

    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return owner.resolveId(null, this);
    }

    public app.experiments.LocalExperiment segmentContext;
}
