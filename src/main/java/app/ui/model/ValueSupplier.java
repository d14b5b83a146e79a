/*
 * Function0 whose invoke result depends on the constructor used: the no-argument form returns the
 * current time in seconds as a double, and the Context form returns a new
 * SpeedyLinearLayoutManager with millisecondsPerInch set to 100.
 */
package app.ui.model;

import functions.Function0;
import properties.Holder;

import android.content.Context;

import com.brivirel.productive.widget.recyclerview.SpeedyLinearLayoutManager;
import com.brivirel.productive.widget.timepicker.TimePickerView;

import java.time.Instant;

import utils.retry.Timing;

public final class ValueSupplier implements Function0 {
    /**
     * Fixed by the constructor: 0 from the no-argument one, 1 from the Context one.
     */
    public final int variant;

    public ValueSupplier() {
        variant = 0;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (variant) {
            case 0:
                int i = Timing.base;
                Instant instant = Instant.now();
                double epochSeconds = instant.getEpochSecond();
                // Current time as fractional seconds since the epoch
                return (double) instant.getNano() / 1000000000 + epochSeconds;
            // Any variant other than 0 takes this branch; each call builds a new layout manager.
            default:
                Holder<Object>[] holderArr = TimePickerView.delegatedProperties;
                SpeedyLinearLayoutManager speedyLinearLayoutManager = new SpeedyLinearLayoutManager(1);
                speedyLinearLayoutManager.millisecondsPerInch = 100.0f;
                return speedyLinearLayoutManager;
        }
    }

    public ValueSupplier(Context context) {
        // The Context argument is not stored or used.
        variant = 1;
    }
}
