/*
 * Carries the suspended state of ExperimentsViewModel.applySegments: the owning view model, a
 * saved view-model slot L$0, the resumed result and the label. invokeSuspend records the result
 * and re-enters applySegments with this frame.
 */
package brimedex.experiments;

import app.coroutines.ContinuationImpl2;
import app.coroutines.DebugMetadata;

@DebugMetadata(c = "com.dormevan.experiments.brimedex.items.experiments.ExperimentsViewModel", f = "ExperimentsViewModel.kt", l = 155, m = "applySegments")
public final class ApplySegmentsContinuation extends app.coroutines.ContinuationImpl2 {
    public ExperimentsViewModel L$0;
    public Object result;
    public int label;
    public final ExperimentsViewModel this$0;

    public ApplySegmentsContinuation(ExperimentsViewModel experimentsViewModel, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.this$0 = experimentsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells applySegments this frame is being resumed, not freshly created.
        this.label |= Integer.MIN_VALUE;
        return ExperimentsViewModel.applySegments(this.this$0, this);
    }
}
