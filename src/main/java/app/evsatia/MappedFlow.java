/*
 * Flow that wraps an upstream flow and, when collected, passes its values through a collector
 * chosen by kind. Kind 0 uses DateLabelCollector with a SimpleDateFormat, kind 1 uses
 * ChallengeTitleCollector with a ChallengePromiseViewModel, and any other kind uses
 * HabitDetailsMapCollector with a HabitDetailsViewModel. argument must have the type its kind
 * expects, or the cast fails when collect runs. Nothing runs before collect, and each collect call
 * starts its own upstream collection.
 */
package app.evsatia;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.viewmodel.ChallengePromiseViewModel;
import app.viewmodel.ChallengeTitleCollector;
import app.viewmodel.HabitDetailsMapCollector;
import app.viewmodel.HabitDetailsViewModel;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.text.SimpleDateFormat;

public final class MappedFlow implements Flow {
    public final int kind;
    public final Object argument;
    public final Flow upstream;

    /**
     * The arguments are upstream, then argument, then n, which becomes kind.
     */
    public MappedFlow(final Flow upstream, final Object argument, final int n) {
        this.kind = n;
        this.upstream = (Flow)upstream;
        this.argument = argument;
    }

    // kind selects the collector that maps the upstream values
    @Override
    public final Object collect(final FlowCollector flowCollector, final Continuation continuation) {
        switch (kind) {
            // If the upstream suspends, COROUTINE_SUSPENDED is passed through so the caller
            // suspends too; any other result is replaced by Unit.INSTANCE to signal completion.
            case 0:
                Object b = this.upstream.collect(new DateLabelCollector(flowCollector, (SimpleDateFormat)this.argument), continuation);
                if (b != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    b = Unit.INSTANCE;
                }
                return b;
            case 1:
                Object b2 = this.upstream.collect(new ChallengeTitleCollector(flowCollector, (ChallengePromiseViewModel)this.argument), continuation);
                if (b2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    b2 = Unit.INSTANCE;
                }
                return b2;
            // Every kind other than 0 or 1 ends here, so argument must then be a
            // HabitDetailsViewModel.
            default:
                final Flow upstream = this.upstream;
                Object b3 = upstream.collect(new HabitDetailsMapCollector(flowCollector, (HabitDetailsViewModel)this.argument), continuation);
                if (b3 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    b3 = Unit.INSTANCE;
                }
                return b3;
        }

    }
}
