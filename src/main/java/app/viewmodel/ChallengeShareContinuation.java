/*
 * Holds the resumable state of the share call on ChallengeCompletionAwardViewModel: the receiving
 * view model, a saved view-model reference, the last result and a label.
 */
package app.viewmodel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.brivirel.productive.viewmodel.ChallengeCompletionAwardViewModel", f = "ChallengeCompletionAwardViewModel.kt", l = {117}, m = "share")
public final class ChallengeShareContinuation extends ContinuationImpl {
    public ChallengeCompletionAwardViewModel savedViewModel;
    public Object result;
    public int label;
    public final ChallengeCompletionAwardViewModel viewModel;

    public ChallengeShareContinuation(ChallengeCompletionAwardViewModel $receiver, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the value share resumes with and sets the sign bit of label. It then re-enters
        // access$share with this same object, which still carries the saved state.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ChallengeCompletionAwardViewModel.access$share(this.viewModel, this);
    }
}
