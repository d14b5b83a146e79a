/*
 * Holds one ReminderCountDao, in a field named challenge, set at construction.
 */
package app.data.challenge;

import app.data.query.ReminderCountDao;

public final class ReminderCountHolder {

    public final ReminderCountDao challenge;

    public ReminderCountHolder(ReminderCountDao challenge) {
        this.challenge = challenge;
    }
}
