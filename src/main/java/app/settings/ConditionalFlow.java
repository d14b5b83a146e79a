package app.settings;

import Af.Unit;

import app.menu.FlowAdapter;

import collectors.DefaultCollector;

import Ff.Continuation;

import experiments.FavouriteExperimentEmitter;

import nh.Flow;
import nh.FlowCollector;

import Gf.CoroutineSingletons;

/**
 * mode picks the collector that wraps each upstream value: 0 and 1 use specific collectors, any
 * other value the default one.
 */
public final class ConditionalFlow implements Flow {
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
                flowCollector = new RemoteSettingsMapCollector<>(flowCollector);
                c = upstream.collect(flowCollector, continuation);
                if(c != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    c = Unit.INSTANCE;
                }

                return c == CoroutineSingletons.COROUTINE_SUSPENDED ? c : Unit.INSTANCE;
            }
            case 1: {
                flowCollector = new FavouriteExperimentEmitter<>(flowCollector);
                c = upstream.collect(flowCollector, continuation);
                if (c != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    c = Unit.INSTANCE;
                }

                return c == CoroutineSingletons.COROUTINE_SUSPENDED ? c : Unit.INSTANCE;
            }
            default:
                DefaultCollector collector = new DefaultCollector<>(flowCollector);
                // This branch requires upstream to be a FlowAdapter; any other Flow throws
                // ClassCastException here.
                c = ((FlowAdapter)upstream).collect(collector, continuation);
                if (c != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    c = Unit.INSTANCE;
                }

                return c == CoroutineSingletons.COROUTINE_SUSPENDED ? c : Unit.INSTANCE;
        }
    }
}
