/*
 * Holds one HabitReminderDao in a final public field set at construction.
 */
package app.data.challenge;

import app.data.query.HabitReminderDao;

public final class HabitReminderHolder {

    public final HabitReminderDao value;

    public HabitReminderHolder(HabitReminderDao value) {
        this.value = value;
    }
}
