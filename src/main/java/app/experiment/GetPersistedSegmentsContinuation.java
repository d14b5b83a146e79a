/*
 * Carries the paused state of ExperimentRepository.fetchSegments between suspensions: on resume it
 * saves the incoming value in result, flags label and calls fetchSegments again with this same
 * object so that call can continue. The manager field is not touched here.
 */
package app.experiment;

@Hf.DebugMetadata(c = "com.dormevan.experiments.local.internal.LocalExperimentsManagerImpl", f = "LocalExperimentsManagerImpl.kt", l = {126}, m = "getPersistedSegments")
public final class GetPersistedSegmentsContinuation extends Hf.ContinuationImpl {
    public final app.experiment.ExperimentRepository owner;

    public GetPersistedSegmentsContinuation(app.experiment.ExperimentRepository repository, Hf.ContinuationImpl continuation) {
        super(continuation);
        owner = repository;
    }

    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Only the sign bit is set; the other bits of label keep their value.
        this.label |= Integer.MIN_VALUE;
        return app.experiment.ExperimentRepository.fetchSegments(owner, this);
    }

    public app.experiment.ExperimentRepository manager;
}
