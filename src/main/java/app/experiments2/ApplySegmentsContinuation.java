/*
 * Holds the suspended state of ExperimentsViewModel.applySegments between resumptions.
 * invokeSuspend stores the resumed value in result and sets the top bit of signBitFlags, leaving
 * the lower bits as they were. It then re-enters applySegments with this same object.
 */
package app.experiments2;

@Hf.e_2(c = "com.dormevan.experiments.local.brimedex.items.experiments.ExperimentsViewModel", f = "ExperimentsViewModel.kt", l = 98, m = "applySegments")
public final class ApplySegmentsContinuation extends Hf.c_2 {
    public int signBitFlags;
    public Object result;
    public final ExperimentsViewModel outerViewModel;
    public ExperimentsViewModel viewModel;

    public ApplySegmentsContinuation(ExperimentsViewModel outerViewModel, Hf.c_2 completion) {
        super(completion);
        this.outerViewModel = outerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.signBitFlags |= Integer.MIN_VALUE;
        return ExperimentsViewModel.applySegments(outerViewModel, this);
    }
}
