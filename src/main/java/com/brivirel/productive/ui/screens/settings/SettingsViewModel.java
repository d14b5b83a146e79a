package com.brivirel.productive.ui.screens.settings;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.analytics2.CompositeHabitWriter;

import app.viewmodel.BaseViewModel;

public final class SettingsViewModel extends BaseViewModel<Integer> {
    public final MutableLiveData<Boolean> visibleLiveData;
    /** True once the account has been removed (the settings list then shows the login entry as logged out). */
    public final MutableLiveData<Boolean> accountRemoved = new MutableLiveData<>();

    public SettingsViewModel(Application application, CompositeHabitWriter habitWriter) {
        super(application);
        // Starts empty and holds no value until something posts one.
        this.visibleLiveData = new MutableLiveData<>();
    }

    @Override // app.viewmodel.BaseViewModel
    public void load() {
    }
}
