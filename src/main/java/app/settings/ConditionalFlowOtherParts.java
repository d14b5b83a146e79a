package app.settings;

// Left out (on compile-excludes.txt): mode 1 of ConditionalFlow.collect, which waits for
// experiments.FavouriteExperimentEmitter (declared nowhere). Lines kept as they were.
final class ConditionalFlowOtherParts {
    Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (mode) {
            case 1: {
                flowCollector = new FavouriteExperimentEmitter<>(flowCollector);
                c = upstream.collect(flowCollector, continuation);
                if (c != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    c = Unit.INSTANCE;
                }

                return c == CoroutineSingletons.COROUTINE_SUSPENDED ? c : Unit.INSTANCE;
            }
        }
    }
}
