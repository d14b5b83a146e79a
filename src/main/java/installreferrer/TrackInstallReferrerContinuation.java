/*
 * Holds the state of the use case's suspending invoke between suspensions: the saved use case, the
 * failure and the referrer details, plus the step label and the resume result.
 */
package installreferrer;

import app.coroutines.ContinuationImpl2;
import app.coroutines.DebugMetadata;

import app.crypto2.Result;

@DebugMetadata(c = "com.dormevan.theirs.installreferrer.TrackInstallReferrerDataUseCase", f = "TrackInstallReferrerDataUseCase.kt", l = {40, 41, 46}, m = "invoke")
public final class TrackInstallReferrerContinuation extends ContinuationImpl2 {
    public TrackInstallReferrerDataUseCase useCase;
    public Result.Failure failure;
    public InstallReferrerDetails referrerDetails;
    public int label;
    public Object result;
    public final TrackInstallReferrerDataUseCase owner;

    public TrackInstallReferrerContinuation(TrackInstallReferrerDataUseCase trackInstallReferrerDataUseCase, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.owner = trackInstallReferrerDataUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // It stores the resume value and sets the sign bit of label, then hands this continuation
        // back to the owner's invoke.
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(this);
    }
}
