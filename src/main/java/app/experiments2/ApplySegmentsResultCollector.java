/*
 * Reacts to each ApplySegmentsResult it receives by showing a short Toast on the stored context.
 * On success it also calls ExitActivity.a_2.a with that context.
 */
package app.experiments2;

import Af.I_2;

import Ff.e_2;

import android.content.Context;
import android.widget.Toast;

import com.dormevan.brimedex.ui.items.exit.ExitActivity;

import nh.g_2;

public final class ApplySegmentsResultCollector<T> implements g_2 {
    public final Context context;

    public ApplySegmentsResultCollector(Context context) {
        this.context = context;
    }

    @Override
    public final Object a(Object value, e_2 completion) {
        
        // The cast is unchecked, so a value of another type throws ClassCastException. A result of
        // neither known kind shows nothing and still returns I_2.a.
        ApplySegmentsResult result = (ApplySegmentsResult) value;
        if (result instanceof ApplySegmentsResult.SegmentsApplied) {
            Toast.makeText(context, "Experiment segments successfully updated.", Toast.LENGTH_SHORT).show();
            ExitActivity.a_2.a(context);
        } else if (result instanceof ApplySegmentsResult.ForceSegmentsFailed) {
            Toast.makeText(context, "No segments were updated.", Toast.LENGTH_SHORT).show();
        }
        return I_2.a;
    }
}
