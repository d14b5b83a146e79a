/*
 * Builds a value lazily when invoked, and kind selects how payload is read: an event's name inside
 * a persistence message, a context's package manager, or a sent-count message for a list.
 */
package event.processing;

import java.util.List;

import app.background.UpdateDetector;
import app.events.LogEvent;
import app.functions.Function0;
import app.text.TextFormatUtil;

public final class MessageSupplier implements Function0 {

    public final int kind;
    public final Object payload;

    public MessageSupplier(Object o, int i) {
        this.kind = i;
        this.payload = o;
    }

    /**
     * The payload cast depends on kind, so a mismatched pair throws ClassCastException; e.g. kind
     * 0 with an event named login yields "Event persisted locally: login.", and any kind other
     * than 0 or 1 treats payload as a List.
     */
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return "Event persisted locally: " + ((LogEvent) payload).name + '.';
            case 1:
                return ((UpdateDetector) payload).context.getPackageManager();
            default:
                return TextFormatUtil.format(((List) payload).size(), "Sent ", " events successfully.");
        }
    }
}
