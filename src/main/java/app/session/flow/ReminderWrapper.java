/*
 * Immutable holder that keeps one SessionTracker in a public final field.
 */
package app.session.flow;

import app.session.SessionTracker;

public final class ReminderWrapper {
    public final SessionTracker source;

    public ReminderWrapper(SessionTracker sessionTracker) {
        this.source = sessionTracker;
    }
}
