/*
 * Holds the suspended state of ExperimentsViewModel.refreshSegments across its suspension points,
 * which is the view model in L$0 and a LinkedHashMap in L$1. invokeSuspend saves the result and
 * re-enters refreshSegments with this frame.
 */
package brimedex.experiments;

import java.util.LinkedHashMap;

import app.coroutines.ContinuationImpl2;
import app.coroutines.DebugMetadata;

@DebugMetadata(c = "com.dormevan.experiments.brimedex.items.experiments.ExperimentsViewModel", f = "ExperimentsViewModel.kt", l = {172,
        188, 189}, m = "resetAndReapplySegments")
public final class ResetSegmentsContinuation extends app.coroutines.ContinuationImpl2 {
    public ExperimentsViewModel L$0;
    public LinkedHashMap L$1;
    public Object result;
    public int label;
    public final ExperimentsViewModel this$0;

    public ResetSegmentsContinuation(ExperimentsViewModel experimentsViewModel, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.this$0 = experimentsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flagging the sign bit makes refreshSegments treat this as a resumption and read the
        // saved L$0 and L$1.
        this.label |= Integer.MIN_VALUE;
        return ExperimentsViewModel.refreshSegments(this.this$0, this);
    }
}
