/*
 * A suspendable two-argument lambda that finishes at once and returns the repository it captured.
 * create builds a fresh copy bound to a new continuation, and invoke calls create and then runs
 * the body with Unit. invokeSuspend rethrows a failed resume value before returning the
 * repository.
 */
package installreferrer;

import app.coroutines.DebugMetadata;
import app.coroutines.SuspendLambda;

import continuations.Continuation2;

import functions.Function2;

import lang.ResultKt;
import lang.Unit;

@DebugMetadata(c = "com.dormevan.theirs.installreferrer.InstallReferrerRepository$storeInstallReferrer$2", f = "InstallReferrerRepository.kt", l = {}, m = "invokeSuspend")
public final class StoreInstallReferrerContinuation extends SuspendLambda implements Function2 {
    public final InstallReferrerRepository repository;

    public StoreInstallReferrerContinuation(InstallReferrerRepository repository, Continuation2<? super StoreInstallReferrerContinuation> continuation2) {
        super(2, (Continuation2) continuation2);
        this.repository = repository;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation2) {
        // The first argument is ignored, and every copy shares the same captured repository.
        return (Continuation2<Unit>) (Continuation2) new StoreInstallReferrerContinuation(this.repository, (Continuation2) continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object continuation2) {
        // The first argument is cast to the repository type even though create never uses it.
        return ((StoreInstallReferrerContinuation) (Object) create((InstallReferrerRepository) obj, (Continuation2) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure passed in as the resume value is thrown here, before the repository is
        // returned.
        ResultKt.throwOnFailure(obj);
        return this.repository;
    }
}
