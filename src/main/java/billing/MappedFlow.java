/*
 * Adapts one source object into a Flow whose behaviour is chosen by kind. Kind 0 collects an
 * OracleResponseFlow through a TypeHolder that wraps the downstream collector. Kind 1 emits the
 * source itself as the single value. Every other kind collects the source as a Flow through a
 * LifecycleSessionCollector wrapper. In every branch a suspended collection hands
 * COROUTINE_SUSPENDED back up, and a finished one returns Unit.INSTANCE.
 */
package billing;

import app.billing.OracleResponseFlow;
import app.config2.LifecycleSessionCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements Flow {

    public final int kind;
    /**
     * The type source must have depends on kind; a mismatch throws ClassCastException only when
     * collect runs, not at construction.
     */
    public final Object source;

    public MappedFlow(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        return switch (kind) {
            case 0 -> {
                TypeHolder wrapper = new TypeHolder(collector);
                Object result = ((OracleResponseFlow) source).collect(wrapper, continuation);
                // Passing COROUTINE_SUSPENDED through tells the caller to wait, while any other
                // finished value is replaced by Unit.
                yield (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
            }
            case 1 -> {
                Object result = collector.emit(source, continuation);
                yield (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
            }
            default -> {
                LifecycleSessionCollector wrapper = new LifecycleSessionCollector(collector);
                Object result = ((Flow) source).collect(wrapper, continuation);
                yield (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
            }
        };
    }
}
