/*
 * A Flow that passes collection on to an upstream flow through a wrapping collector chosen by
 * kind, each wrapper receiving the stored arg.
 */
package app.evdaro;

import app.viewmodel.InfoTextMapper;
import app.viewmodel.InfoTextViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements Flow {
    public final int kind;
    public final Flow upstream;
    public final Object arg;

    public MappedFlow(Flow upstream, Object arg, int kind) {
        this.kind = kind;
        this.upstream = upstream;
        this.arg = arg;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // kind 0 wraps the collector in an IsPinnedCollector with arg as a
        // FloatingButtonRepository; any other kind wraps it in an InfoTextMapper with arg as an
        // InfoTextViewModel.
        return switch (kind) {
            case 0 -> {
                Object collect = this.upstream.collect(new IsPinnedCollector(collector, (FloatingButtonRepository) arg), continuation);
                // When upstream suspends, the COROUTINE_SUSPENDED marker has to go back unchanged
                // so the caller suspends too; any other result means collection finished, and Unit
                // is returned.
                if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    yield collect;
                }
                yield Unit.INSTANCE;
            }
            default -> {
                Object collect = this.upstream.collect(new InfoTextMapper(collector, (InfoTextViewModel) arg), continuation);
                if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    yield collect;
                }
                yield Unit.INSTANCE;
            }
        };
    }
}
