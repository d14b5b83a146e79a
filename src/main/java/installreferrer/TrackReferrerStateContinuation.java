/*
 * A suspendable edit block that sets the use case's state key to true in a mutable preferences
 * object. create binds its first argument, the preferences, to a fresh instance, and invoke
 * creates that instance and runs it. invokeSuspend rethrows any failure and then writes
 * Boolean.TRUE.
 */
package installreferrer;

import app.coroutines.DebugMetadata;
import app.coroutines.SuspendLambda;

import continuations.Continuation2;

import datastore.MutablePreferences;

import functions.Function2;

import lang.ResultKt;
import lang.Unit;

@DebugMetadata(c = "com.dormevan.theirs.installreferrer.TrackInstallReferrerDataUseCase$invoke$3$1", f = "TrackInstallReferrerDataUseCase.kt", l = {}, m = "invokeSuspend")
public final class TrackReferrerStateContinuation extends SuspendLambda implements Function2 {
    // This is set only by create. An instance built directly with the constructor has a null field
    // here, and invokeSuspend would fail on the cast-and-set.
    public Object preferences;
    public final TrackInstallReferrerDataUseCase useCase;

    public TrackReferrerStateContinuation(TrackInstallReferrerDataUseCase trackInstallReferrerDataUseCase, Continuation2<? super TrackReferrerStateContinuation> continuation2) {
        super(2, (Continuation2) continuation2);
        this.useCase = trackInstallReferrerDataUseCase;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation2) {
        TrackReferrerStateContinuation trackReferrerStateContinuation = new TrackReferrerStateContinuation(this.useCase, (Continuation2) continuation2);
        // Each call gets its own instance, so separate edits never share a preferences field.
        trackReferrerStateContinuation.preferences = obj;
        return (Continuation2<Unit>) (Continuation2) trackReferrerStateContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object continuation2) {
        // The first argument must be a MutablePreferences; any other type fails the cast before
        // anything runs.
        return ((TrackReferrerStateContinuation) (Object) create((MutablePreferences) obj, (Continuation2) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is thrown before any preference is written.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.preferences).set(this.useCase.stateKey, Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
