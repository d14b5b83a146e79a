/*
 * Collects ExperimentsEvent values from a flow and reports them through short toasts. A successful
 * forced segment update shows a fixed confirmation and then starts ExitActivity. A failure shows
 * the event's error text. Any other event is ignored and still completes with Unit.
 */
package brimedex.experiments;

import android.content.Context;
import android.widget.Toast;

import com.dormevan.brimedex.ui.items.exit.ExitActivity;

import core.Unit;

import continuation.Continuation2;

import flow.FlowCollector;

public final class SegmentToastCollector<T> implements FlowCollector {
    public final Context $context;

    public SegmentToastCollector(Context context) {
        this.$context = context;
    }

    @Override
    public final Object emit(Object o, Continuation2 continuation) {
        // A value that is not an ExperimentsEvent throws ClassCastException here.
        ExperimentsEvent experimentsEvent = (ExperimentsEvent) o;
        if (experimentsEvent instanceof ExperimentsEvent.ForceSegmentsSucceeded) {
            // Duration 0 is Toast.LENGTH_SHORT, and the toast is shown before ExitActivity starts.
            Toast.makeText(this.$context, "Experiment segments successfully updated.", 0).show();
            ExitActivity.Companion.start(this.$context);
        } else if (experimentsEvent instanceof ExperimentsEvent.ForceSegmentsFailed) {
            Toast.makeText(this.$context, ((ExperimentsEvent.ForceSegmentsFailed) experimentsEvent).error, 0).show();
        }
        return Unit.INSTANCE;
    }
}
