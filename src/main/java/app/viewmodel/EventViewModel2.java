package app.viewmodel;

import android.app.Application;

import base.BaseViewModel;
import base.MutableStateLiveData;
import editor.DataRepository;

/**
 * Holds a DataRepository and a single event holder for w3.i_2 values. It has no logic beyond
 * construction.
 */
public final class EventViewModel2 extends BaseViewModel {
    public final DataRepository repository;
    public final MutableStateLiveData<w3.i_2<Object>> event;

    public EventViewModel2(Application application, DataRepository repository) {
        super(application);
        this.repository = repository;
        event = new MutableStateLiveData<>(false);
    }
}
