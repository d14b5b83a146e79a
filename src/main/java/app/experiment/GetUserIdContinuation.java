package app.experiment;

/**
 * Carries the paused state of DeviceIdProvider.loadId: on resume it keeps the incoming value in
 * result, sets the sign bit of label and calls loadId again with this object. The segmenter field
 * is not used here.
 */
@Hf.DebugMetadata(c = "com.dormevan.experiments.local.internal.HashSegmenter", f = "HashSegmenter.kt", l = {17}, m = "getUserId")
public final class GetUserIdContinuation extends Hf.ContinuationImpl {
    public final app.experiment.DeviceIdProvider owner;

    public GetUserIdContinuation(app.experiment.DeviceIdProvider provider, Hf.ContinuationImpl continuation) {
        super(continuation);
        owner = provider;
    }

    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return owner.loadId(this);
    }

    public app.experiment.DeviceIdProvider segmenter;
}
