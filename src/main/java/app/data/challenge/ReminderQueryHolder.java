/*
 * Holds one ReminderListDao, in a field named challenge, set at construction.
 */
package app.data.challenge;

import app.data.query.ReminderListDao;

public final class ReminderQueryHolder {

    public final ReminderListDao challenge;

    public ReminderQueryHolder(ReminderListDao challenge) {
        this.challenge = challenge;
    }
}
