/*
 * Runs one of two deferred actions chosen by kind. Kind 0 tells RecordsFragment which CalendarDay
 * was selected. Any other kind wraps the argument and the host in a new g_2 and hands it to a
 * member reached through the host cast to i_2. The target and argument must match the casts of
 * their kind.
 */
package com.brivirel.productive.ui.screens.today;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import d.r_2;

public final class RecordsRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;

    public RecordsRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                RecordsFragment.onCalendarDaySelected((RecordsFragment) target, (CalendarDay) argument);
                return;
            default:
                d.h_2 host = (d.h_2) target;
                int ignored = d.h_2.J;
                ((E1.i_2) host).a.a(new d.g_2(0, (r_2) argument, host));
                return;
        }
    }
}
