package experiment;

import Hf.ContinuationImpl;
import Hf.DebugMetadata;

@DebugMetadata(c = "com.dormevan.experiments.ExperimentsUseCaseImpl", f = "ExperimentsUseCase.kt", l = {43, 46, 48}, m = "fetch")
public final class ExperimentFetchContinuation extends ContinuationImpl {
    public Object data;
    public boolean flag;
    public Object result;
    public final ExperimentsUseCaseImpl useCase;
    public int label;

    public ExperimentFetchContinuation(final ExperimentsUseCaseImpl useCase, final ContinuationImpl continuation) {
        super(continuation);
        this.useCase = useCase;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit marks a resume, so fetch continues from the suspension point it reached,
        // one of three, instead of starting again.
        this.label |= Integer.MIN_VALUE;
        ExperimentsUseCaseImpl useCase = this.useCase;
        int i = 5 | 0;
        return useCase.fetch(false, this);
    }
}
