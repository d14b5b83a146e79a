/*
 * Holds one ReminderDao, in a field named view, set once.
 */
package app.data.challenge;

import app.data.query.ReminderDao;

public final class ReminderHolder {

    public final ReminderDao view;

    public ReminderHolder(ReminderDao view) {
        this.view = view;
    }
}
