/*
 * Flow adapter that, each time it is collected, collects the upstream through one of two wrapping
 * collectors that pass items on downstream. kind picks the wrapper: 0 uses
 * HabitProgressMapCollector and any other value uses RecordsTodayMapper. Each wrapper gets the
 * view model cast to the type it needs.
 */
package app.viewmodel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import lifecycle.BaseViewModel;

/**
 * Collects the upstream through a collector picked by {@code kind}.
 */
public final class SwitchingFlow implements Flow {
    public final int kind;

    public final Flow upstream;
    public final BaseViewModel viewModel;

    public SwitchingFlow(Flow upstream, BaseViewModel viewModel, int kind) {
        this.kind = kind;

        this.upstream = upstream;
        this.viewModel = viewModel;
    }

    @Override
    public Object collect(FlowCollector downstream, Continuation continuation) {
        switch (kind) {
            case 0: {
                // The cast happens at collect time, so a view model of the wrong class throws
                // ClassCastException only when the flow is collected.
                var wrapper = new HabitProgressMapCollector<>(downstream, (HabitDetailsViewModel) viewModel);
                Object result = upstream.collect(wrapper, continuation);
                // COROUTINE_SUSPENDED is returned as is so the caller suspends; any other upstream
                // result becomes Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            default: {
                var wrapper = new RecordsTodayMapper<>(downstream, (RecordsBaseViewModel) viewModel);
                Object result = upstream.collect(wrapper, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
        }
    }
}
