/*
 * Routes two unrelated callbacks to one held fragment. As an activity-result callback it passes
 * the result to DefaultPreferencesFragment's login handling, and as a month listener it passes to
 * RecordsFragment's date handling. The interface used must match the fragment's real type, because
 * each method casts it and a mismatch throws ClassCastException.
 */
package com.brivirel.productive.ui.screens.settings;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import com.brivirel.productive.ui.screens.today.RecordsFragment;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

public final class FragmentCallbackAdapter implements ActivityResultCallback, OnMonthChangedListener {
    public final Fragment fragment;

    public FragmentCallbackAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        DefaultPreferencesFragment.handleLoginResult((DefaultPreferencesFragment) this.fragment, (ActivityResult) obj);
    }

    @Override // com.prolificinteractive.materialcalendarview.OnMonthChangedListener
    public void onMonthChanged(MaterialCalendarView materialCalendarView, CalendarDay calendarDay) {
        // A month change is handled by the same method as choosing the given day.
        RecordsFragment.onCalendarDateSelected((RecordsFragment) this.fragment, materialCalendarView, calendarDay);
    }
}
