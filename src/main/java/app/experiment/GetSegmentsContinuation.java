package app.experiment;

/**
 * Carries the paused state of ExperimentLocalSource.readSegments: on resume it saves the incoming
 * value in result, sets the sign bit of label and calls readSegments again with this object as its
 * continuation.
 */
@Hf.DebugMetadata(c = "com.dormevan.experiments.local.internal.SegmentsRepositoryImpl", f = "SegmentsRepositoryImpl.kt", l = {25}, m = "getSegments")
public final class GetSegmentsContinuation extends Hf.ContinuationImpl {
    public final app.experiment.ExperimentLocalSource owner;

    public GetSegmentsContinuation(app.experiment.ExperimentLocalSource source, Hf.ContinuationImpl continuation) {
        super(continuation);
        owner = source;
    }

    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return owner.readSegments(this);
    }
}
