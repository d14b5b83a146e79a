/*
 * Passes each value delivered to this lifecycle Observer, unchanged, to RecordsFragment's static
 * notifyOnboardingStep5 along with the fragment it was built for.
 */
package com.brivirel.productive.ui.screens.today;

import androidx.lifecycle.Observer;

public final class RecordsObserver implements Observer {

    public final RecordsFragment fragment;

    public RecordsObserver(RecordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        RecordsFragment.notifyOnboardingStep5(fragment, value);
    }
}
