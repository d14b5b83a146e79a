/*
 * A lazy factory with two variants: the no-argument constructor (0) returns StatisticsFragment's
 * calendar state view model, and the Context constructor (1), which ignores its argument, returns
 * a new SpeedyLinearLayoutManager built with argument 1 and a scroll speed of 100.
 */
package com.brivirel.productive.ui.screens.statistics;

import android.content.Context;

import com.brivirel.productive.widget.recyclerview.SpeedyLinearLayoutManager;
import com.brivirel.productive.widget.timepicker.TimePickerView;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class StatisticsLayoutManagerProvider implements Function0 {
    public final int variant;

    public StatisticsLayoutManagerProvider() {
        this.variant = 0;
    }

    public StatisticsLayoutManagerProvider(Context context) {
        this.variant = 1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return StatisticsFragment.provideCalendarStateViewModel();
            // Every variant other than 0 lands here, and the constructors can set only 0 or 1.
            default: {
                // Reading the field initializes TimePickerView.
                KProperty<Object>[] properties = TimePickerView.delegatedProperties;
                SpeedyLinearLayoutManager manager = new SpeedyLinearLayoutManager(1);
                manager.scrollSpeed = 100.0F;
                return manager;
            }
        }
    }
}
