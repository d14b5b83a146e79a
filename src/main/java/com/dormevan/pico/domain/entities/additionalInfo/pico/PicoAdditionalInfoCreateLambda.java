/*
 * Holds a one-argument suspending function that, when run, returns a PicoAdditionalInfo.App built
 * from a fixed platform label, the version name and the version code read through the held
 * Context. create copies the captured provider and context into a new instance tied to the given
 * continuation, invoke runs create and then invokeSuspend with Unit, and invokeSuspend does the
 * work without suspending.
 */
package com.dormevan.pico.domain.entities.additionalInfo.pico;

import kotlin.Unit;
import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.di2.PlatformsSlotF;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import android.content.Context;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

import appinfo.AppVersionInfo;

@DebugMetadata(c = "com.dormevan.pico.domain.entities.additionalInfo.pico.PicoAdditionalInfoProviderKt$create$1",
                    f = "PicoAdditionalInfoProvider.kt",
                           l = {},
                   m = "invokeSuspend")
public final class PicoAdditionalInfoCreateLambda extends SuspendLambda implements Function1 {

    public final Context context;
    public final PlatformsSlotF provider;

    public PicoAdditionalInfoCreateLambda(final PlatformsSlotF platformsslotf,
                                   final Context context,
                                   final Continuation continuation) {

        // Arity 1 matches Function1, and the continuation is where the result is delivered.
        super( 1, continuation );
        this.provider = platformsslotf;
        this.context = context;
    }


    //region SuspendLambda overrides

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {

        return (Continuation<Unit>)(Continuation) (new
                PicoAdditionalInfoCreateLambda( this.provider,
                    this.context,
                    continuation ));
    }


    //region Function1 overrides

    @Override
    public final Object invoke(final Object obj) {

        // Each invocation builds a fresh instance through create, so runs do not share a
        // continuation.
        return ((PicoAdditionalInfoCreateLambda)this.create( (Continuation) obj ))
                .invokeSuspend( Unit.INSTANCE );
    }

    //endregion

    @Override
    public final Object invokeSuspend(Object obj) {

        final CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows the exception if obj is a failed Result passed in on resume.
        ResultKt.throwOnFailure( obj );

        // The version code is turned into a decimal string with String.valueOf.
        return new PicoAdditionalInfo.App( "productive_android",
                                AppVersionInfo.versionName( this.context ),
                                String.valueOf( AppVersionInfo.versionCode( this.context ) ) );
    }

    //endregion
}
