/*
 * A lazy factory whose invoke() result depends on a variant fixed at construction: 0 gives
 * StatisticsFragment's calendar view model, 1 a new DeviceIdentifiers, and any other value a new
 * SpeedyLinearLayoutManager. The Context constructor ignores its argument and picks variant 2.
 */
package com.brivirel.productive.ui.screens.statistics;

import android.content.Context;

import app.devices.DeviceIdentifiers;

import com.brivirel.productive.widget.recyclerview.SpeedyLinearLayoutManager;
import com.brivirel.productive.widget.timepicker.TimePickerView;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class StatisticsDeferredProvider implements Function0 {
    public final int variant;

    public StatisticsDeferredProvider(int i) {
        this.variant = i;
    }

    public StatisticsDeferredProvider(Context context) {
        this.variant = 2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return StatisticsFragment.provideCalendarViewModel();
            case 1:
                return new DeviceIdentifiers();
            default: {
                // Reading the field initializes TimePickerView.
                KProperty<Object>[] properties = TimePickerView.delegatedProperties;
                // A new manager is built with argument 1 on each call, so callers never share an
                // instance.
                SpeedyLinearLayoutManager manager = new SpeedyLinearLayoutManager(1);
                manager.scrollSpeed = 100.0F;
                return manager;
            }
        }
    }
}
