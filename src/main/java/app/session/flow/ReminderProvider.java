package app.session.flow;

import java.util.List;

import layout.BoxLayout;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
public interface ReminderProvider {
    List<BoxLayout> getReminders();
}
