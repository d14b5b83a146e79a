/*
 * Supplies four fixed trigger items whose names match those AnalyticsTriggerConsumer handles;
 * Arrays.asList gives a fixed-size list, so add or remove throws.
 */
package app.analytics2;

import app.session.flow.ReminderProvider;
import app.triggers.TriggerItem;

import java.util.Arrays;
import java.util.List;

public final class TriggerListProvider implements ReminderProvider {
    @Override
    public final List<TriggerItem> getReminders() {
        return Arrays.asList(new TriggerItem[]{new TriggerItem("first_open", 0L, 1L), new TriggerItem("hb_d3", 2L, 2L), new TriggerItem("hb_d15", 14L, 2L), new TriggerItem("hb_d30", 29L, 2L)});
    }
}
