package app.settings;

import kotlin.Unit;

import collectors.DefaultCollector;

import kotlin.coroutines.Continuation;

import java.util.Map;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * mode picks the collector that wraps each upstream value: 0 and 1 use specific collectors, any
 * other value the default one (the setup response's experiments, name to segment).
 */
public final class ConditionalFlow implements Flow<Map<String, Integer>> {
    public final int mode;
    public final Flow upstream;

    public ConditionalFlow(Flow upstream, int mode) {
        this.mode = mode;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object c;
        // Every branch passes COROUTINE_SUSPENDED through unchanged and otherwise returns Unit, so
        // the caller can tell whether collection finished.
        switch (mode) {
            case 0: {
                flowCollector = new RemoteSettingsMapCollector(flowCollector);
                c = upstream.collect(flowCollector, continuation);
                if(c != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    c = Unit.INSTANCE;
                }

                return c == CoroutineSingletons.COROUTINE_SUSPENDED ? c : Unit.INSTANCE;
            }
            case 1:
                // Mode 1 waits for FavouriteExperimentEmitter, declared nowhere: see ConditionalFlowOtherParts.
                throw new IllegalStateException("ConditionalFlow mode 1");
            default:
                DefaultCollector collector = new DefaultCollector(flowCollector);
                c = upstream.collect(collector, continuation);
                if (c != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    c = Unit.INSTANCE;
                }

                return c == CoroutineSingletons.COROUTINE_SUSPENDED ? c : Unit.INSTANCE;
        }
    }
}
