/*
 * Bundles five collaborators into one holder whose public final fields are set once in the
 * constructor, so they can be passed around together as a single argument.
 */
package event.processing;

import app.concurrent.CoroutineScopeHolder;
import app.log.EventLogger;
import app.productive.support.ChallengeFactory;
import app.ui.model.EventStore;
import app.ui.model.ValueSupplier;

public final class EventProcessorDependencies {

    public final CoroutineScopeHolder scope;
    public final ValueSupplier settings;
    public final ChallengeFactory dispatcher;
    public final EventStore store;
    public final EventLogger logger;

    /**
     * Parameters come in a different order from the fields: the challenge factory becomes
     * dispatcher, the value supplier becomes settings and the scope holder becomes scope, so match
     * arguments by type, not position.
     */
    public EventProcessorDependencies(ChallengeFactory challengeFactory, ValueSupplier valueSupplier, EventStore eventStore, CoroutineScopeHolder coroutineScopeHolder, EventLogger eventLogger) {
        this.dispatcher = challengeFactory;
        this.settings = valueSupplier;
        this.store = eventStore;
        this.scope = coroutineScopeHolder;
        this.logger = eventLogger;
    }
}
